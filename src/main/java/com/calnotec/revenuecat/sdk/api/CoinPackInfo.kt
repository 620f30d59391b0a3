package com.calnotec.revenuecat.sdk.api

/**
 * Publicly visible information about one coin pack product.
 */
public data class CoinPackInfo(
    public val productId: String,
    public val formattedPrice: String,
    public val coinAmount: Long,
)
