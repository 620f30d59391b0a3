@file:JvmName("OfferingsProviderKt")

package com.calnotec.revenuecat.sdk.offerings

import com.revenuecat.purchases.Offerings

/**
 * Adapt an SDK [Offerings] snapshot to the [OfferingsLookup] surface.
 * [placementMapContainsKey] / [placementMappedOfferingId] parse the toString
 * form via [OfferingsDiagnostics.parsePlacementsMapToPairs].
 */
fun Offerings.asLookup(): OfferingsLookup =
    object : OfferingsLookup {
        /** Computed once per adapter instance — the underlying [Offerings] is
         *  already a snapshot, so caching the toString-parsed map is safe. */
        private val placementMap: Map<String, String?> by lazy {
            // This depends on the SDK's toString form. Being lazy, the parse runs only on the
            // first placement query.
            OfferingsDiagnostics.parsePlacementsMapToPairs(this@asLookup.toString())
        }

        override val availableIds: Set<String>
            get() = this@asLookup.all.keys

        override val currentIdentifier: String?
            get() = this@asLookup.current?.identifier

        // This asks the SDK directly, unlike the two placementMap queries below.
        override fun offeringForPlacement(placementId: String): String? = getCurrentOfferingForPlacement(placementId)?.identifier

        override fun offeringIdentifier(id: String): String? = getOffering(id)?.identifier

        override fun placementMapContainsKey(placementId: String): Boolean = placementMap.containsKey(placementId)

        // Null here means the placement is absent or mapped to no offering.
        override fun placementMappedOfferingId(placementId: String): String? = if (placementMap.containsKey(placementId)) placementMap[placementId] else null
    }
