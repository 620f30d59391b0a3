/*
 * Three results: an error, an owned product or entitlement (either id may be null) with the
 * offering it was checked against, or the offering id to show.
 */
package com.calnotec.revenuecat.sdk.api

/** Result of an ownership check for a surface's offering; no UI is shown. */
sealed class PaywallOwnership {
    data class Unavailable(val error: RevenueCatSdkError) : PaywallOwnership()

    data class AlreadyOwned(
        val productId: String?,
        val entitlementId: String?,
        val offeringIdentifier: String,
    ) : PaywallOwnership()

    data class NeedsPaywall(val offeringIdentifier: String) : PaywallOwnership()
}
