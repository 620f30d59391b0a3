/*
 * Holds banner timer settings from JSON: a show flag, the time as text, and a finish action that
 * defaults to "show_arrow".
 */
package com.calnotec.revenuecat.sdk.routing

import com.google.gson.annotations.SerializedName

data class BannerTimerConfig(
    @SerializedName("show") val show: Boolean = false,
    @SerializedName("time") val time: String = "",
    @SerializedName("on_finish") val onFinish: String = "show_arrow"
)
