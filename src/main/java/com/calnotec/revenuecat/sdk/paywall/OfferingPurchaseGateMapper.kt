package com.calnotec.revenuecat.sdk.paywall

import androidx.compose.runtime.internal.StabilityInferred
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering

/**
 * RC-SDK mapping + decision for the in-offering purchase suppression gate.
 *
 * Kept separate from the pure [OfferingPurchaseGate] predicate so that one stays
 * free of RC/SDK types.
 */
@StabilityInferred(parameters = 1)
object OfferingPurchaseGateMapper {
    /**
     * In-offering ownership check against a [CustomerInfo] snapshot.
     *
     * @param offering the fetched RC `Offering`.
     * @param info a `Purchases.getCustomerInfo` snapshot.
     * @param surfaceEntitlementId the surface's keyed entitlement.
     */
    fun evaluate(
        offering: Offering,
        info: CustomerInfo,
        surfaceEntitlementId: String,
    ): OfferingPurchaseGate.Match? =
        OfferingPurchaseGate.evaluate(
            surfaceEntitlementId = surfaceEntitlementId,
            activeEntitlementToProduct = activeEntitlementToProduct(info),
            offeringProductIds = offeringProductIds(offering),
            activeSubscriptionProductIds = info.activeSubscriptions,
            ownedNonSubscriptionProductIds = ownedNonSubscriptionProductIds(info),
        )

    /**
     * Flatten `CustomerInfo.entitlements.active` to `entitlementId → productId` —
     * the shape step 1 (surface entitlement) and step 2 (any other entitlement)
     * read.
     */
    fun activeEntitlementToProduct(info: CustomerInfo): Map<String, String?> =
        info.entitlements.active.mapValues { (_, entitlementInfo) ->
            entitlementInfo.productIdentifier
        }

    /** Offering product ids, blanks dropped; a package whose product lookup
     *  throws is skipped. */
    fun offeringProductIds(offering: Offering): Set<String> =
        offering.availablePackages
            .mapNotNull { p -> runCatching { p.product.id }.getOrNull()?.takeIf { it.isNotBlank() } }
            .toSet()

    /** The product of every non-subscription transaction. */
    fun ownedNonSubscriptionProductIds(info: CustomerInfo): Set<String> =
        info.nonSubscriptionTransactions.map { it.productIdentifier }.toSet()
}
