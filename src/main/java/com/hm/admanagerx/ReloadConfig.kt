/*
 * Holds two flags, onClick and onImpression, each null unless set.
 */
package com.hm.admanagerx

import androidx.annotation.Keep

@Keep
data class ReloadConfig(
    val onClick: Boolean? = null,
    val onImpression: Boolean? = null
)
