/*
 * Answers OfferingResolver's questions about one offerings snapshot: the ids present, the current
 * one, and how placements map to offerings.
 */
package com.calnotec.revenuecat.sdk.offerings

/**
 * Read-only view of an offerings snapshot for [OfferingResolver]; see [asLookup].
 */
interface OfferingsLookup {
    val availableIds: Set<String>

    val currentIdentifier: String?

    /** The SDK's offering for [placementId], its fallback offering included. */
    fun offeringForPlacement(placementId: String): String?

    fun offeringIdentifier(id: String): String?

    fun placementMapContainsKey(placementId: String): Boolean

    fun placementMappedOfferingId(placementId: String): String?
}
