/*
 * Stores premium and remove-ads flags, the product ids behind them and the active entitlement ids;
 * mergeFromRevenueCat folds one RevenueCat result into the stored flags and ids.
 */
package com.calnotec.revenuecat.sdk.sync

import android.content.Context

/** Local store of ownership flags, product ids and active entitlement ids. */
interface OwnershipPrefs {
    fun isPremium(context: Context): Boolean

    fun isRemoveAds(context: Context): Boolean

    fun primarySubscriptionId(context: Context): String?

    fun getActiveEntitlementIds(context: Context): Set<String>

    fun setActiveEntitlementIds(context: Context, ids: Set<String>)

    fun mergeFromRevenueCat(
        context: Context,
        isPremium: Boolean,
        isRemoveAds: Boolean,
        subscriptionId: String?,
        removeAdsId: String?,
    )
}
