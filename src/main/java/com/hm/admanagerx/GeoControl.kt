/*
 * Optional switch and country-code list for consent geo-targeting.
 */
package com.hm.admanagerx

import androidx.annotation.Keep

@Keep
data class GeoControl(
    val enabled: Boolean? = null,
    val countries: List<String>? = null
)
