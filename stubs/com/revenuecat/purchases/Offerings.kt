/*
 * Stand-in for RevenueCat's `Offerings`, `Offering` and `Package` (purchases), built by the [Store] stand-in from
 * its catalog file. toString() prints the placements as the real data classes do.
 */
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings internal constructor(
    val current: Offering?,
    val all: Map<String, Offering>,
    private val fallbackOfferingId: String?,
    private val offeringIdsByPlacement: Map<String, String?>,
) {
    operator fun get(identifier: String): Offering? = all[identifier]

    fun getOffering(identifier: String): Offering? = all[identifier]

    /** A placement mapped to null shows no offering; an unmapped one gets the fallback offering. */
    fun getCurrentOfferingForPlacement(placementId: String): Offering? =
        if (offeringIdsByPlacement.containsKey(placementId)) {
            offeringIdsByPlacement[placementId]?.let { all[it] }
        } else {
            fallbackOfferingId?.let { all[it] }
        }

    override fun toString() =
        "Offerings(current=${current?.identifier}, all=${all.keys}, placements=Placements(fallbackOfferingId=" +
            "$fallbackOfferingId, offeringIdsByPlacement=$offeringIdsByPlacement), targeting: null)"
}

data class Offering(val identifier: String, val availablePackages: List<Package>)

data class Package(val identifier: String, val product: StoreProduct)
