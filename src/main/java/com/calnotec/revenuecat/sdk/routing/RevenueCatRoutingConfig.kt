/*
 * Defines the routing JSON shape that Gson maps by snake_case key. Every field has a default, so
 * sections missing from the JSON keep empty values and provider keeps "revenuecat".
 */
package com.calnotec.revenuecat.sdk.routing

import com.google.gson.annotations.SerializedName

/**
 * discountBanners, proCards and removeAdBanners are keyed maps that share BannerVariantConfig.
 * coinPacks is an ordered list.
 */
data class RevenueCatRoutingConfig(
    @SerializedName("provider")
    val provider: String = "revenuecat",
    @SerializedName("entitlements")
    val entitlements: EntitlementIds = EntitlementIds(),
    @SerializedName("surfaces")
    val surfaces: Map<String, SurfaceRouting> = emptyMap(),
    @SerializedName("attribution")
    val attribution: AttributionConfig = AttributionConfig(),
    @SerializedName("feature_locks")
    val featureLocks: Map<String, String> = emptyMap(),
    @SerializedName("coin_packs")
    val coinPacks: List<CoinPackConfig> = emptyList(),
    @SerializedName("discount_banners")
    val discountBanners: Map<String, BannerVariantConfig> = emptyMap(),
    @SerializedName("pro_cards")
    val proCards: Map<String, BannerVariantConfig> = emptyMap(),
    @SerializedName("remove_ad_banners")
    val removeAdBanners: Map<String, BannerVariantConfig> = emptyMap(),
)
