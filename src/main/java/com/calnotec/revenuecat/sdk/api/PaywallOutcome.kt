/*
 * Sealed results a paywall can end in; every case carries its surface key, and a when over them
 * can be exhaustive.
 */
package com.calnotec.revenuecat.sdk.api

public sealed class PaywallOutcome {

    /**
     * The product id is nullable here, in Restored and in AlreadyOwned, so callers must handle a
     * missing id.
     */
    public data class Purchased(val surfaceKey: String, val productId: String?) : PaywallOutcome()

    public data class Restored(val surfaceKey: String, val productId: String?) : PaywallOutcome()

    public data class AlreadyOwned(
        val surfaceKey: String,
        val productId: String?,
        val entitlementId: String?,
    ) : PaywallOutcome()

    public data class SkippedByFrequency(val surfaceKey: String, val display: Int) : PaywallOutcome()

    public data class Dismissed(val surfaceKey: String) : PaywallOutcome()
}
