/*
 * Persists purchase ownership in private SharedPreferences: sets of subscription, remove-ads and
 * feature IDs, two boolean flags derived from those sets, and a separate set of active entitlement
 * IDs. mergeFromRevenueCat adds or removes the given IDs according to the flags passed in, then
 * recomputes both booleans and writes everything in one edit, which the getters read back.
 */
package com.calnotec.revenuecat.sdk.sync

import android.content.Context
import android.content.SharedPreferences

/**
 * Implementación de [OwnershipPrefs] basada en `SharedPreferences`.
 *
 * Persiste suscripciones, features, flags de premium/remove-ads y el conjunto de
 * entitlements activos.
 */
class SharedOwnershipPrefs(
    private val prefsName: String = "revenuecat_sdk_ownership",
) : OwnershipPrefs {
    /**
     * Premium holds if the stored flag is set or any feature ID is stored, even when the flag is
     * false.
     */
    override fun isPremium(context: Context): Boolean =
        prefs(context).getBoolean(KEY_PREMIUM, false) ||
            prefs(context).getStringSet(KEY_FEATURES, emptySet()).orEmpty().isNotEmpty()

    override fun isRemoveAds(context: Context): Boolean =
        prefs(context).getBoolean(KEY_REMOVE_ADS, false)

    /**
     * Returns the first element in the stored set's iteration order, or null when no subscription
     * is stored.
     */
    override fun primarySubscriptionId(context: Context): String? =
        prefs(context).getStringSet(KEY_SUBS, emptySet()).orEmpty().firstOrNull()

    override fun getActiveEntitlementIds(context: Context): Set<String> =
        prefs(context).getStringSet(KEY_ACTIVE_ENTITLEMENTS, emptySet()).orEmpty().toSet()

    override fun setActiveEntitlementIds(context: Context, ids: Set<String>) {
        prefs(context).edit().putStringSet(KEY_ACTIVE_ENTITLEMENTS, ids.toSet()).apply()
    }

    override fun mergeFromRevenueCat(
        context: Context,
        isPremium: Boolean,
        isRemoveAds: Boolean,
        subscriptionId: String?,
        removeAdsId: String?,
    ) {
        val activePrefs = prefs(context)
        // Read sets are copied into new mutable sets because the instances returned by
        // getStringSet must not be modified.
        val mergedSubs = activePrefs.getStringSet(KEY_SUBS, emptySet()).orEmpty().toMutableSet()
        val mergedRemoveAds = activePrefs.getStringSet(KEY_REMOVE_ADS_IDS, emptySet()).orEmpty().toMutableSet()
        val mergedFeatures = activePrefs.getStringSet(KEY_FEATURES, emptySet()).orEmpty().toMutableSet()

        // A null ID leaves its set untouched whatever the flag; e.g. isPremium false with ID "a"
        // removes "a", and premium stays true only while other subscriptions or features remain.
        if (isPremium && subscriptionId != null) {
            mergedSubs.add(subscriptionId)
        } else if (subscriptionId != null && !isPremium) {
            mergedSubs.remove(subscriptionId)
        }

        if (isRemoveAds && removeAdsId != null) {
            mergedRemoveAds.add(removeAdsId)
        } else if (removeAdsId != null && !isRemoveAds) {
            mergedRemoveAds.remove(removeAdsId)
        }

        // Features are only rewritten as read, never changed here, so any stored feature keeps
        // premium on.
        val mergedPremium = mergedSubs.isNotEmpty() || mergedFeatures.isNotEmpty()
        val mergedRemoveAdsFlag = mergedRemoveAds.isNotEmpty()

        activePrefs.edit()
            .putBoolean(KEY_PREMIUM, mergedPremium)
            .putBoolean(KEY_REMOVE_ADS, mergedRemoveAdsFlag)
            .putStringSet(KEY_SUBS, mergedSubs)
            .putStringSet(KEY_REMOVE_ADS_IDS, mergedRemoveAds)
            .putStringSet(KEY_FEATURES, mergedFeatures)
            .apply()
    }

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    private companion object {
        const val KEY_PREMIUM = "is_premium"
        const val KEY_REMOVE_ADS = "is_remove_ads"
        const val KEY_SUBS = "subscription_ids"
        const val KEY_REMOVE_ADS_IDS = "remove_ads_ids"
        const val KEY_FEATURES = "feature_ids"
        const val KEY_ACTIVE_ENTITLEMENTS = "active_entitlement_ids"
    }
}
