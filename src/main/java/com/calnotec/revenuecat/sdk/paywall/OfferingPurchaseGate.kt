package com.calnotec.revenuecat.sdk.paywall

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Pure predicate for the in-offering purchase suppression gate: decides whether
 * the user already owns the fetched offering (suppress the paywall) or not
 * (present it).
 *
 * ### Match precedence
 *
 *  1. The surface's keyed entitlement is among the active entitlements.
 *  2. Any other active entitlement whose product is in the fetched offering.
 *  3. An active subscription product in the offering.
 *  4. A non-subscription purchase of an in-offering product.
 */
@StabilityInferred(parameters = 1)
object OfferingPurchaseGate {
    /**
     * productId is null only when step 1 matched an entitlement without a product.
     */
    data class Match(
        /** RC product identifier the user already owns that's in the offering. */
        val productId: String?,
        /** RC entitlement identifier, when the match came from an entitlement check. */
        val entitlementId: String?,
        /** True when the surface's keyed entitlement holds (step 1). */
        val viaSurfaceEntitlement: Boolean,
    )

    /**
     * Evaluate the gate.
     *
     * @param surfaceEntitlementId the entitlement the surface keys purchased-state
     *   to. Blank → only steps 2–4 run.
     * @param activeEntitlementToProduct RC `CustomerInfo.entitlements.active`
     *   flattened to `entitlementId → productId`.
     * @param offeringProductIds the product ids of the RC offering's packages.
     * @param activeSubscriptionProductIds RC `CustomerInfo.activeSubscriptions`.
     * @param ownedNonSubscriptionProductIds products of non-subscription purchases.
     *
     * @return a [Match] when the user already owns the offering — the caller must
     *   suppress the paywall — or `null` to let the paywall present.
     */
    fun evaluate(
        surfaceEntitlementId: String,
        activeEntitlementToProduct: Map<String, String?>,
        offeringProductIds: Set<String>,
        activeSubscriptionProductIds: Set<String>,
        ownedNonSubscriptionProductIds: Set<String> = emptySet(),
    ): Match? {
        // 1. The surface's keyed entitlement — strongest signal.
        val surface = surfaceEntitlementId.trim()
        /**
         * This checks containsKey, not for a non-null product. Step 1 therefore matches a
         * product-less entitlement, even when the offering is empty, and productId may then be
         * null.
         */
        if (surface.isNotEmpty() && activeEntitlementToProduct.containsKey(surface)) {
            return Match(
                productId = activeEntitlementToProduct[surface],
                entitlementId = surface,
                viaSurfaceEntitlement = true,
            )
        }

        /**
         * Past this point an empty offering can never match, so the loops are skipped.
         */
        if (offeringProductIds.isEmpty()) return null

        // 2. Any other active entitlement whose product is in the offering — skipping
        //    product-less entitlements, so a blank projection can never "match".
        for ((entitlementId, productId) in activeEntitlementToProduct) {
            // When several entitlements match, the map's iteration order decides which one is
            // reported.
            if (productId != null && productMatchesOffering(productId, offeringProductIds)) {
                return Match(productId, entitlementId, viaSurfaceEntitlement = false)
            }
        }
        // 3. An active subscription that is itself in the offering.
        for (subscriptionProduct in activeSubscriptionProductIds) {
            if (productMatchesOffering(subscriptionProduct, offeringProductIds)) {
                // entitlementId is the trimmed surface id, not a matched entitlement, and it is
                // null when blank.
                return Match(subscriptionProduct, entitlementId = surface.takeIf { it.isNotBlank() }, viaSurfaceEntitlement = false)
            }
        }
        // 4. A non-subscription purchase of an in-offering product.
        for (ownedProductId in ownedNonSubscriptionProductIds) {
            if (productMatchesOffering(ownedProductId, offeringProductIds)) {
                return Match(ownedProductId, entitlementId = surface.takeIf { it.isNotBlank() }, viaSurfaceEntitlement = false)
            }
        }
        return null
    }

    /**
     * Product comparison on exact ids or on base ids (the part before the first
     * `:`), so an id carrying a `:` suffix matches its bare base id and vice versa.
     */
    internal fun productMatchesOffering(
        ownedOrSubId: String,
        offeringProductIds: Set<String>,
    ): Boolean {
        // An exact hit skips the scan.
        if (ownedOrSubId in offeringProductIds) return true
        val ownedBase = ownedOrSubId.substringBefore(':')
        return offeringProductIds.any { offeringId ->
            if (offeringId == ownedOrSubId) return@any true
            // Base ids compare equal: owned "pro:monthly" matches offering "pro:yearly" or "pro",
            // and owned "pro" matches "pro:monthly".
            if (offeringId.substringBefore(':') == ownedBase) return@any true
            if (ownedBase.isNotEmpty() && offeringId == ownedBase) return@any true
            false
        }
    }
}
