/*
 * Holds the top-level remote settings: two version strings, a splash time defaulting to 13, a
 * region, and optional ad, consent and theme sections.
 */
package com.hm.admanagerx

import androidx.annotation.Keep

@Keep
data class RemoteConfigRoot(
    val remoteVN: String? = null,
    val remoteVC: String? = null,
    val splashTime: Int = 13,
    val region: String = "gl",
    val ads: List<RemoteAdConfig>? = null,
    val consentSettings: ConsentSettings? = null,
    val adThemeSettings: AdThemeSettings? = null,
)
