/* Stand-in for RevenueCat's `CustomPaywallImpressionParams` (purchases): the three forms the project builds. */
package com.revenuecat.purchases.paywalls.events

import com.revenuecat.purchases.Offering

data class CustomPaywallImpressionParams(val paywallId: String? = null, val offeringId: String? = null) {
    constructor(paywallId: String?, offering: Offering) : this(paywallId, offering.identifier)
}
