package com.calnotec.revenuecat.sdk.api

/**
 * Result of a coin purchase, giving the resulting balance and the credited amount.
 */
public data class CoinPurchaseResult(
    /** The user's new coin balance. */
    public val newBalance: Long,
    /** Number of coins credited for this purchase. */
    public val amountCredited: Long,
)
