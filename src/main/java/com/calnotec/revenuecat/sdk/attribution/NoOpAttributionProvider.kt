/*
 * Implements AttributionProvider so that isEnabled reports false and init and every track call
 * return Unit without doing anything, for use when attribution tracking is off.
 */
package com.calnotec.revenuecat.sdk.attribution

import android.content.Context

class NoOpAttributionProvider : AttributionProvider {
    override val isEnabled: Boolean = false

    override fun init(context: Context) = Unit

    override fun trackPurchase(
        product: String?,
        price: Double?,
        currency: String?,
    ) = Unit

    override fun trackSubscribe(product: String?) = Unit

    override fun trackRestore() = Unit

    override fun trackCustomEvent(
        eventToken: String,
        params: Map<String, String>,
    ) = Unit
}
