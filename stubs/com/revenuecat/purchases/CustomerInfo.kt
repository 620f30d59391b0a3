/* Stand-in for RevenueCat's `CustomerInfo`, `EntitlementInfos` and `EntitlementInfo` (purchases), made by the [Store]. */
package com.revenuecat.purchases

import com.revenuecat.purchases.models.Transaction

/**
 * Carries only entitlements, active subscriptions and non-subscription transactions; RevenueCat's
 * CustomerInfo has many more fields.
 */
data class CustomerInfo(
    val entitlements: EntitlementInfos,
    val activeSubscriptions: Set<String>,
    val nonSubscriptionTransactions: List<Transaction>,
)

data class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }

    operator fun get(s: String): EntitlementInfo? = all[s]
}

data class EntitlementInfo(val identifier: String, val isActive: Boolean, val productIdentifier: String)
