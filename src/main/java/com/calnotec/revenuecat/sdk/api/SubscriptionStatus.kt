package com.calnotec.revenuecat.sdk.api

/** Simplified current subscription snapshot for [RevenueCatSdkListener.onSubscriptionStatusChanged]. */
sealed class SubscriptionStatus {
    data object NotSubscribed : SubscriptionStatus()
    /**
     * productId is nullable, so handle an Active status without one.
     */
    data class Active(val productId: String?) : SubscriptionStatus()
}
