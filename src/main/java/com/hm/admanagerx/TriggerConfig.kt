/*
 * Wraps a single optional requestLoadControl string, which defaults to null when unset.
 */
package com.hm.admanagerx

import androidx.annotation.Keep

@Keep
data class TriggerConfig(
    val requestLoadControl: String? = null
)
