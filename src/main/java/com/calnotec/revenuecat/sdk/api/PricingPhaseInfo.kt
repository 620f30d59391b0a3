package com.calnotec.revenuecat.sdk.api

/**
 * Host-facing pricing phase details for an offer.
 */
data class PricingPhaseInfo(
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val currencyCode: String,
    val periodUnit: String,
    val periodValue: Int,
    val isFreeTrial: Boolean
)
