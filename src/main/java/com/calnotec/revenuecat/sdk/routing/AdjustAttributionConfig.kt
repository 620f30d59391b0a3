/*
 * Holds Adjust attribution settings read from JSON: an enable flag and event tokens for purchase,
 * restore and subscribe events.
 */
package com.calnotec.revenuecat.sdk.routing

import com.google.gson.annotations.SerializedName

data class AdjustAttributionConfig(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("purchase_event_token") val purchaseEventToken: String = "",
    @SerializedName("restore_event_token") val restoreEventToken: String = "",
    @SerializedName("subscribe_event_token") val subscribeEventToken: String = ""
)
