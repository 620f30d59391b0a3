/*
 * Maps a product id to its coin amount, read from JSON by Gson.
 */
package com.calnotec.revenuecat.sdk.routing

import com.google.gson.annotations.SerializedName

data class CoinPackConfig(
    @SerializedName("product_id") val productId: String = "",
    @SerializedName("coin_amount") val coinAmount: Long = 0,
)
