/*
 * Turns a surface's requested ids into a Resolution over an OfferingsLookup snapshot, recording
 * which path was taken so callers can report it.
 */
package com.calnotec.revenuecat.sdk.offerings

/**
 * Resolves a surface's offering id: MAP-ONLY through the placement when `placement_id` is set (no
 * fallthrough to `offering_id`), otherwise by `offering_id`, where "default" names the current
 * offering when no offering has that id.
 */
object OfferingResolver {
    private const val DEFAULT_OFFERING_ID = "default"

    /** How a placement resolved: its own map entry, or the SDK's fallback offering. */
    enum class PlacementSource { MAP, FALLBACK }

    data class Resolution(
        val offeringIdentifier: String?,
        val usedPlacement: Boolean,
        val placementKeyInMap: Boolean? = null,
        val placementSource: PlacementSource? = null,
    )

    fun resolve(
        lookup: OfferingsLookup,
        requestedOfferingId: String,
        requestedPlacementId: String,
    ): Resolution {
        val placementId = requestedPlacementId.trim()
        /**
         * A placement that is blank after trimming, such as "  ", counts as no placement and falls
         * through to the offering id.
         */
        if (placementId.isNotEmpty()) {
            val resolved = lookup.offeringForPlacement(placementId)
            val inMap = lookup.placementMapContainsKey(placementId)
            // Placement "p1" resolved by the SDK but not a key in the map gives FALLBACK; nothing
            // resolved gives a null source, whatever inMap says.
            val source = when {
                resolved == null -> null
                inMap -> PlacementSource.MAP
                else -> PlacementSource.FALLBACK
            }
            return Resolution(resolved, usedPlacement = true, placementKeyInMap = inMap, placementSource = source)
        }
        val offeringId = requestedOfferingId.trim()
        /**
         * An exact id match wins; "default" uses the current offering only when no offering has
         * that id, and any other unknown id gives null.
         */
        val resolved = lookup.offeringIdentifier(offeringId)
            ?: lookup.currentIdentifier.takeIf { offeringId == DEFAULT_OFFERING_ID }
        return Resolution(resolved, usedPlacement = false)
    }
}
