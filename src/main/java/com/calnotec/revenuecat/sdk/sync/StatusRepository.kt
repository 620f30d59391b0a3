/*
 * Keeps premium, remove-ads, subscription-status and active-entitlement state in OwnershipPrefs,
 * mirrors it into StateFlows and notifies registered listeners. A sync with CustomerInfo merges
 * the configured premium and remove-ads entitlements into prefs and replaces the
 * active-entitlement set. It then reads the merged values back from prefs to update the flows and
 * fire the matching callbacks. The flows hold defaults until sync, applyActiveEntitlementSnapshot
 * or hydrateActiveEntitlements runs, while the getters read prefs directly. Every callback goes to
 * a copy of the listener set taken under its lock, so listeners can register or unregister from
 * inside a callback.
 */
package com.calnotec.revenuecat.sdk.sync

import android.content.Context

import com.calnotec.revenuecat.sdk.api.ConfigHealthReport
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PremiumRevokeReason
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkListener
import com.calnotec.revenuecat.sdk.api.SubscriptionStatus
import com.calnotec.revenuecat.sdk.routing.EntitlementIds
import com.revenuecat.purchases.CustomerInfo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

/**
 * Holds cached entitlement state and dispatches listener callbacks. Syncs coming from a
 * paywall purchase update the flows but skip [RevenueCatSdkListener.onSubscriptionStatusChanged].
 */
internal class StatusRepository(
    private val prefs: OwnershipPrefs,
    private var entitlementIds: EntitlementIds = EntitlementIds(),
) {

    private val _premiumFlow = MutableStateFlow(false)
    private val _removeAdsFlow = MutableStateFlow(false)
    private val _statusFlow = MutableStateFlow<SubscriptionStatus>(SubscriptionStatus.NotSubscribed)
    private val _activeEntitlementsFlow = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Calls go out in insertion order, and adding the same listener twice keeps a single entry;
     * every access locks on this set.
     */
    private val listeners: LinkedHashSet<RevenueCatSdkListener> = LinkedHashSet()
    val observePremium: StateFlow<Boolean> = _premiumFlow.asStateFlow()

    /** Current remove-ads state. */
    val observeRemoveAds: StateFlow<Boolean> = _removeAdsFlow.asStateFlow()

    /** Current subscription status. */
    val observeSubscriptionStatus: StateFlow<SubscriptionStatus> = _statusFlow.asStateFlow()

    /** Normalized keys of the currently active RevenueCat entitlements. */
    val observeActiveEntitlements: StateFlow<Set<String>> = _activeEntitlementsFlow.asStateFlow()

    fun isPremium(context: Context): Boolean = prefs.isPremium(context)

    fun isRemoveAds(context: Context): Boolean = prefs.isRemoveAds(context)

    /** Cached active entitlement keys. */
    fun getActiveEntitlementIds(context: Context): Set<String> = prefs.getActiveEntitlementIds(context)

    /**
     * Built from prefs rather than the flow, so it is correct even before any sync has run.
     */
    fun getSubscriptionStatus(context: Context): SubscriptionStatus =
        if (prefs.isPremium(context)) {
            SubscriptionStatus.Active(prefs.primarySubscriptionId(context))
        } else {
            SubscriptionStatus.NotSubscribed
        }

    /**
     * Affects only later sync calls; cached state is not recomputed here.
     */
    fun setEntitlementIds(ids: EntitlementIds) {
        entitlementIds = ids
    }

    fun addListener(listener: RevenueCatSdkListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeListener(listener: RevenueCatSdkListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun hydrateActiveEntitlements(context: Context) {
        _activeEntitlementsFlow.value = prefs.getActiveEntitlementIds(context)
    }

    /**
     * Persists before publishing, and notifies only when the normalized set differs from the
     * current flow value, so a repeated snapshot fires nothing. Before hydrateActiveEntitlements
     * runs, the value it compares against is the empty default.
     */
    internal fun applyActiveEntitlementSnapshot(context: Context, activeIds: Collection<String>) {
        val normalized = ActiveEntitlementIds.normalize(activeIds)
        val previous = _activeEntitlementsFlow.value
        prefs.setActiveEntitlementIds(context, normalized)
        _activeEntitlementsFlow.value = normalized
        if (normalized != previous) {
            val snapshot = synchronized(listeners) { listeners.toList() }
            snapshot.forEach { listener -> listener.onActiveEntitlementsChanged(normalized) }
        }
    }

    fun sync(
        context: Context,
        customerInfo: CustomerInfo,
        source: SyncSource,
    ) {
        // Read before the merge so the transitions checked at the end compare the old values with
        // the new ones.
        val wasPremium = prefs.isPremium(context)
        val wasRemoveAds = prefs.isRemoveAds(context)

        val premium = customerInfo.entitlements[entitlementIds.premium]
        val removeAds = customerInfo.entitlements[entitlementIds.removeAds]

        // A missing entitlement gives null, which counts as inactive and passes a null product id
        // to the merge.
        val premiumActive = premium?.isActive == true
        val removeAdsActive = removeAds?.isActive == true

        prefs.mergeFromRevenueCat(
            context,
            premiumActive,
            removeAdsActive,
            premium?.productIdentifier,
            removeAds?.productIdentifier,
        )

        applyActiveEntitlementSnapshot(context, customerInfo.entitlements.active.keys)

        // The flows and callbacks use what prefs hold after the merge, not the raw premiumActive
        // and removeAdsActive values.
        val nowPremium = prefs.isPremium(context)
        val nowRemoveAds = prefs.isRemoveAds(context)
        val status = if (nowPremium) {
            SubscriptionStatus.Active(prefs.primarySubscriptionId(context))
        } else {
            SubscriptionStatus.NotSubscribed
        }

        _premiumFlow.value = nowPremium
        _removeAdsFlow.value = nowRemoveAds
        _statusFlow.value = status

        Timber.d(
            "[StatusRepository] sync source=%s premium=%b removeAds=%b activeCount=%d",
            source,
            nowPremium,
            nowRemoveAds,
            _activeEntitlementsFlow.value.size,
        )

        // Only the status callback is skipped for paywall purchases. For example, if a purchase
        // turns remove-ads from false to true, onRemoveAdsPurchased still fires.
        if (source != SyncSource.PAYWALL_PURCHASE) {
            val snapshot = synchronized(listeners) { listeners.toList() }
            snapshot.forEach { listener -> listener.onSubscriptionStatusChanged(status) }
        }

        if (!wasRemoveAds && nowRemoveAds) {
            val snapshot = synchronized(listeners) { listeners.toList() }
            snapshot.forEach { listener -> listener.onRemoveAdsPurchased() }
        }

        // Any change from premium to not premium reports SUBSCRIPTION_EXPIRED, whatever caused the
        // loss.
        if (wasPremium && !nowPremium) {
            val snapshot = synchronized(listeners) { listeners.toList() }
            snapshot.forEach { listener ->
                listener.onPremiumRevoked(PremiumRevokeReason.SUBSCRIPTION_EXPIRED)
            }
        }
    }

    /**
     * The id is trimmed but not normalized any further before lookup in the persisted set, so "
     * pro " matches "pro". A blank id always returns false.
     */
    fun hasEntitlement(context: Context, entitlementId: String): Boolean {
        val id = entitlementId.trim()
        if (id.isEmpty()) return false
        return id in getActiveEntitlementIds(context)
    }

    fun notifyPaywallOutcome(outcome: PaywallOutcome) {
        dispatch { listener -> listener.onPaywallOutcome(outcome) }
    }

    fun notifyPaywallEvent(eventName: String, params: Map<String, Any?> = emptyMap()) {
        dispatch { listener -> listener.onPaywallEvent(eventName, params) }
    }

    fun notifyConfigHealthReport(report: ConfigHealthReport) {
        dispatch { listener -> listener.onConfigHealthReport(report) }
    }

    /**
     * Copies the set under the lock and invokes callbacks outside it, so a slow or re-entrant
     * listener never holds the lock.
     */
    private fun dispatch(block: (RevenueCatSdkListener) -> Unit) {
        val snapshot = synchronized(listeners) { listeners.toList() }
        snapshot.forEach(block)
    }
}
