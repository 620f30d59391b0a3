/*
 * An expired subscription is the only revoke reason defined.
 */
package com.calnotec.revenuecat.sdk.api

/** Why premium was revoked, for [RevenueCatSdkListener.onPremiumRevoked]. */
enum class PremiumRevokeReason {
    SUBSCRIPTION_EXPIRED,
}
