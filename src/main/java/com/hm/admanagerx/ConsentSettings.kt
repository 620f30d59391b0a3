/*
 * Remote consent options: load switch, geo filter and timer limit.
 */
package com.hm.admanagerx

import androidx.annotation.Keep

@Keep
data class ConsentSettings(
    val shouldLoad: Boolean? = null,
    val geoControl: GeoControl? = null,
    val maxConsentTimerSeconds: Long? = null
)
