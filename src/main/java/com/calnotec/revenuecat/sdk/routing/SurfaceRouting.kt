/*
 * Describes one surface's routing as read from JSON, with an optional discount screen of the same
 * shape nested inside. Derived properties trim the placement, map the presentation mode and decide
 * whether RevenueCat handles the surface.
 */
package com.calnotec.revenuecat.sdk.routing

import com.google.gson.annotations.SerializedName
import com.calnotec.revenuecat.sdk.api.PresentationMode

data class SurfaceRouting(
    @SerializedName("offering_id") val offeringId: String = "",
    @SerializedName("placement_id") val placementId: String = "",
    @SerializedName("entitlement_id") val entitlementId: String = "",
    @SerializedName("background_color") val backgroundColor: String = "",
    @SerializedName("presentation_mode") val presentationModeRaw: String = "fullscreen",
    @SerializedName("display") val display: Int = -1,
    @SerializedName("discount_screen") val discountScreen: SurfaceRouting? = null,
    /**
     * Selects which layout variant to use for this surface.
     */
    @SerializedName("layout_variant") val layoutVariant: Int = 0,
) {
    val effectivePlacementId: String get() = placementId.trim()

    val presentationMode: PresentationMode
        get() = PresentationMode.fromConfig(presentationModeRaw)

    /**
     * A placement made only of whitespace counts as blank, because it is trimmed first.
     */
    val useRc: Boolean
        get() = offeringId.isNotBlank() || effectivePlacementId.isNotBlank()

    /**
     * For example, with offeringId "" and placementId "  ", the result has offeringId "default",
     * so useRc becomes true.
     */
    internal fun withDefaultOfferingFallback(): SurfaceRouting =
        if (offeringId.isBlank() && effectivePlacementId.isBlank()) copy(offeringId = "default") else this

    companion object {
        /**
         * All fields keep their defaults, so useRc is false.
         */
        val DISABLED = SurfaceRouting()
    }
}
