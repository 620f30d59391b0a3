/*
 * Three banner families, each with its own list in the routing config.
 */
package com.calnotec.revenuecat.sdk.api

/** Banner families in the routing config: `discount_banners`, `pro_cards`, `remove_ad_banners`. */
enum class BannerKind {
    DISCOUNT,
    PRO_CARD,
    REMOVE_AD,
}
