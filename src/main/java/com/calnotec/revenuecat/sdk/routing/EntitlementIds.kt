/*
 * Holds two entitlement ids, each defaulting to its own JSON key when absent.
 */
package com.calnotec.revenuecat.sdk.routing

import com.google.gson.annotations.SerializedName

data class EntitlementIds(
    @SerializedName("premium") val premium: String = "premium",
    @SerializedName("remove_ads") val removeAds: String = "remove_ads",
)
