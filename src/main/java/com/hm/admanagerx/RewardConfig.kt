/*
 * Carries one optional credits count, which stays null when no value is supplied.
 */
package com.hm.admanagerx

import androidx.annotation.Keep

@Keep
data class RewardConfig(
    val credits: Int? = null
)
