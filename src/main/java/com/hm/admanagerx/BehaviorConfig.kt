/*
 * Holds optional, all-nullable ad behavior settings such as reuse, loader display, back-press
 * showing and load timeout, kept intact under code shrinking.
 */
package com.hm.admanagerx

import androidx.annotation.Keep

@Keep
data class BehaviorConfig(
    val reusable: Boolean? = null,
    val reusableType: String? = null,
    val showLoaderBeforeAd: Boolean? = null,
    val fullScreenAdLoadingLayout: String? = null,
    val showOnBackPress: Boolean? = null,
    val maxLoadTimeSeconds: Long? = null,
    val loadRequestType: String? = null
)
