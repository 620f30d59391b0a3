/*
 * Holds one banner variant's settings as Gson reads them from JSON, with @SerializedName mapping
 * each snake_case key to a property and the timer key nesting a BannerTimerConfig.
 */
package com.calnotec.revenuecat.sdk.routing

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for missing keys; JSON holding only layout_variant 2 still yields action open_paywall.
 */
data class BannerVariantConfig(
    @SerializedName("layout_variant") val layoutVariant: Int = 1,
    @SerializedName("action") val action: String = "open_paywall",
    @SerializedName("offering_id") val offeringId: String = "default",
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("headline_text") val headlineText: String? = null,
    @SerializedName("body_text") val bodyText: String? = null,
    @SerializedName("cta_button_text") val ctaButtonText: String? = null,
    @SerializedName("title_color") val titleColor: String? = null,
    @SerializedName("subtitle_color") val subtitleColor: String? = null,
    @SerializedName("arrow_tint") val arrowTint: String? = null,
    @SerializedName("cta_text_color") val ctaTextColor: String? = null,
    @SerializedName("cta_button_color") val ctaButtonColor: String? = null,
    @SerializedName("pricing_text_color") val pricingTextColor: String? = null,
    @SerializedName("discount_suffix_color") val discountSuffixColor: String? = null,
    @SerializedName("timer") val timer: BannerTimerConfig? = null,
    @SerializedName("display") val display: Int = -1,
)
