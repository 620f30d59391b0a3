package com.calnotec.revenuecat.sdk.attribution

import android.content.Context

interface AttributionProvider {
    /**
     * False for NoOpAttributionProvider and true for AdjustAttributionProvider.
     */
    val isEnabled: Boolean

    /** Initialize provider. Real implementations perform SDK init here. */
    fun init(context: Context)

    /** Track purchase event. */
    fun trackPurchase(
        product: String?,
        price: Double?,
        currency: String?,
    )

    /** Track subscription event. */
    fun trackSubscribe(product: String?)

    /** Track restore event. */
    fun trackRestore()

    /** Track custom funnel/business event. */
    fun trackCustomEvent(
        eventToken: String,
        params: Map<String, String> = emptyMap(),
    )
}
