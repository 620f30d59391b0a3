package com.calnotec.revenuecat.sdk.bridge

import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.attribution.AttributionProvider
import com.calnotec.revenuecat.sdk.attribution.RevenueCatAdjustLinker
import timber.log.Timber

/**
 * Translates [PaywallOutcome] into provider-specific events on [attribution].
 */
class PurchaseEventBridge(private val attribution: AttributionProvider) {

    /**
     * A disabled provider returns before the Adjust-ID check, so nothing is logged or tracked
     * while attribution is off.
     */
    fun onPaywallOutcome(outcome: PaywallOutcome) {
        if (!attribution.isEnabled) return
        warnIfAdjustIdMissing(outcome)
        when (outcome) {
            is PaywallOutcome.Purchased -> {
                // Price and currency are passed as null because the outcome carries only a product
                // ID.
                attribution.trackPurchase(outcome.productId, null, null)
                attribution.trackSubscribe(outcome.productId)
            }
            is PaywallOutcome.Restored -> {
                attribution.trackRestore()
                // A restore may not know its product, so a subscription is tracked only when the
                // ID is present.
                if (outcome.productId != null) attribution.trackSubscribe(outcome.productId)
            }
            is PaywallOutcome.AlreadyOwned -> {
                // No purchase event to record — the user already has the entitlement.
            }
            is PaywallOutcome.SkippedByFrequency -> {
                // The paywall was not shown. Intentionally no attribution event.
            }
            is PaywallOutcome.Dismissed -> {
                // No events on dismissal.
            }
        }
    }

    /**
     * Records a restore completion and, when [productId] is known, a subscription for it.
     */
    fun onRestoreCompleted(productId: String? = null) {
        if (!attribution.isEnabled) return
        attribution.trackRestore()
        if (productId != null) attribution.trackSubscribe(productId)
    }

    /**
     * Only purchases and restores warn, since the other outcomes record no events.
     */
    private fun warnIfAdjustIdMissing(outcome: PaywallOutcome) {
        if (outcome !is PaywallOutcome.Purchased && outcome !is PaywallOutcome.Restored) return
        if (RevenueCatAdjustLinker.hasConfirmedAdjustId()) return
        Timber.w("[RcAdjust] %s completed before \$adjustId was confirmed — this revenue may never reach Adjust", outcome::class.simpleName)
    }
}
