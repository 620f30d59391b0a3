/*
 * Holds one IAP control entry with nullable key, type and show flag.
 */
package com.hm.admanagerx

import androidx.annotation.Keep

@Keep
data class IapControlConfig(
    val key: String? = null,
    val type: String? = null,
    val show: Boolean? = null
)
