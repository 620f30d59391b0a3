package com.calnotec.revenuecat.sdk.api

/**
 * Host-facing pricing of one product, with its offer phases.
 */
data class PricingInfo(
    val productId: String,
    val formattedPrice: String,
    val priceAmount: Double,
    val currencyCode: String,
    val hasFreeTrial: Boolean,
    val pricingPhases: List<PricingPhaseInfo>,
)
