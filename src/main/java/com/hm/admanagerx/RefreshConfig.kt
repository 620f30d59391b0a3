/*
 * Holds an isAdLoadAgain flag and a timeInSeconds period, both null unless set.
 */
package com.hm.admanagerx

import androidx.annotation.Keep

@Keep
data class RefreshConfig(
    val isAdLoadAgain: Boolean? = null,
    val timeInSeconds: Long? = null
)
