/*
 * Holds three full-screen ad count limits, each null unless set.
 */
package com.hm.admanagerx

import androidx.annotation.Keep

@Keep
data class LimitsConfig(
    val fullScreenAdCount: Long? = null,
    val fullScreenAdLoadOnCount: Long? = null,
    val fullScreenAdSessionCount: Long? = null
)
