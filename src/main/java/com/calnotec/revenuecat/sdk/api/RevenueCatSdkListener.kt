package com.calnotec.revenuecat.sdk.api

/**
 * Optional sink for SDK-originated observability events (host forwards to analytics/logs).
 *
 * All methods are no-ops by default and can be overridden individually.
 */
interface RevenueCatSdkListener {

    /** Named paywall event with its parameters. */
    fun onPaywallEvent(eventName: String, params: Map<String, Any?> = emptyMap()) {}

    /** Terminal outcome of a paywall presentation (purchase, dismiss, etc.). */
    fun onPaywallOutcome(outcome: PaywallOutcome) {}

    /** Premium was active and is no longer active. */
    fun onPremiumRevoked(reason: PremiumRevokeReason) {}

    /** The remove-ads product was purchased. */
    fun onRemoveAdsPurchased() {}

    /** Coarse subscription status changed. */
    fun onSubscriptionStatusChanged(status: SubscriptionStatus) {}

    /** Active entitlement identifiers changed. */
    fun onActiveEntitlementsChanged(activeIds: Set<String>) {}

    /** Configuration health report for the host's RevenueCat setup. */
    fun onConfigHealthReport(report: ConfigHealthReport) {}
}
