/*
 * Pairs an ad key with a screen id as an immutable value type.
 */
package com.hm.admanagerx.experiments

data class ExperimentManager(
    val adKey: String,
    val screenId: String
)
