/*
 * Provides one process-wide facade over the purchase, paywall and attribution stack.
 * Builder.build() stores the configuration in volatile fields, starts the Koin container through
 * SdkKoin, connects the status repository to the host listeners, loads routing, and then sets up
 * RevenueCat and Adjust, in that order. Most later calls fetch their collaborators from Koin. Most
 * methods that take an action first call ensureBuilt, which throws until build has finished; if
 * RevenueCat is disabled, they report that through their callbacks instead of throwing. Calls that
 * work on offerings share resolveOffering. Purchase, restore and refresh results go into
 * StatusRepository.sync before the caller's callback runs, and the repository's events reach host
 * listeners through a single fan-out listener.
 */
package com.calnotec.revenuecat.sdk

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo

import androidx.annotation.RawRes
import androidx.fragment.app.FragmentActivity

import com.adjust.sdk.AdjustAttribution
import com.calnotec.revenuecat.sdk.ads.AdEvent
import com.calnotec.revenuecat.sdk.ads.AdRevenueTracker
import com.calnotec.revenuecat.sdk.analytics.PaywallFirebaseAnalytics
import com.calnotec.revenuecat.sdk.api.BannerKind
import com.calnotec.revenuecat.sdk.api.CoinPackInfo
import com.calnotec.revenuecat.sdk.api.CoinPurchaseResult
import com.calnotec.revenuecat.sdk.api.ConfigHealthReport
import com.calnotec.revenuecat.sdk.api.LaunchOrigin
import com.calnotec.revenuecat.sdk.api.PackageInfo
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PaywallOwnership
import com.calnotec.revenuecat.sdk.api.PreflightResult
import com.calnotec.revenuecat.sdk.api.PremiumRevokeReason
import com.calnotec.revenuecat.sdk.api.PresentationMode
import com.calnotec.revenuecat.sdk.api.PricingInfo
import com.calnotec.revenuecat.sdk.api.PricingPhaseInfo
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkError
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkListener
import com.calnotec.revenuecat.sdk.api.SubscriptionStatus
import com.calnotec.revenuecat.sdk.api.Surface
import com.calnotec.revenuecat.sdk.attribution.AdjustAttributionProvider
import com.calnotec.revenuecat.sdk.attribution.AttributionProvider
import com.calnotec.revenuecat.sdk.attribution.InstallReferrerKeywordCapture
import com.calnotec.revenuecat.sdk.attribution.NoOpAttributionProvider
import com.calnotec.revenuecat.sdk.attribution.RevenueCatAdjustLinker
import com.calnotec.revenuecat.sdk.bridge.PurchaseEventBridge
import com.calnotec.revenuecat.sdk.customercenter.CustomerCenterProvider
import com.calnotec.revenuecat.sdk.di.SdkKoin
import com.calnotec.revenuecat.sdk.frequency.PaywallFrequencyGate
import com.calnotec.revenuecat.sdk.identity.IdentityProvider
import com.calnotec.revenuecat.sdk.identity.NoOpIdentityProvider
import com.calnotec.revenuecat.sdk.identity.RevenueCatIdentityProvider
import com.calnotec.revenuecat.sdk.offerings.OfferingLogBuffer
import com.calnotec.revenuecat.sdk.offerings.OfferingResolver
import com.calnotec.revenuecat.sdk.offerings.OfferingsProvider
import com.calnotec.revenuecat.sdk.offerings.asLookup
import com.calnotec.revenuecat.sdk.paywall.PaywallEventNames
import com.calnotec.revenuecat.sdk.paywall.PaywallOwnershipEvaluator
import com.calnotec.revenuecat.sdk.paywall.PaywallRouter
import com.calnotec.revenuecat.sdk.paywall.RevenueCatManager
import com.calnotec.revenuecat.sdk.preflight.ConfigPreflightChecker
import com.calnotec.revenuecat.sdk.routing.AdjustAttributionConfig
import com.calnotec.revenuecat.sdk.routing.BannerVariantConfig
import com.calnotec.revenuecat.sdk.routing.BundledRoutingConfigLoader
import com.calnotec.revenuecat.sdk.routing.EntitlementIds
import com.calnotec.revenuecat.sdk.routing.FirebaseRoutingFetcher
import com.calnotec.revenuecat.sdk.routing.RoutingResolver
import com.calnotec.revenuecat.sdk.sync.CoinWalletRepository
import com.calnotec.revenuecat.sdk.sync.CustomerInfoBridge
import com.calnotec.revenuecat.sdk.sync.StatusRepository
import com.calnotec.revenuecat.sdk.sync.SyncSource
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.interfaces.SyncAttributesAndOfferingsCallback
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import com.revenuecat.purchases.paywalls.events.CustomPaywallImpressionParams

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.koin.core.module.Module

import timber.log.Timber

import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Public facade for RevenueCat integration. Host apps use this object only.
 *
 * ### Typical setup
 * ```kotlin
 * val sdk = RevenueCatSDK.Builder(application)
 *     .setRevenueCatApiKey("goog_xxx")
 *     .setRevenueCatEntitlementIds(premium = "premium", removeAds = "remove_ads")
 *     .setAdjustAppToken("adjust_xxx")   // optional — omit to disable Adjust
 *     .setFirebaseAnalyticsEnabled()      // optional bridge
 *     .setAdMonetizationEnabled(true) // enables AdRevenueTracker after RC is configured
 *     .setBundledRoutingConfig(availableRes, overrideRemoteConfigForTesting = BuildConfig.DEBUG)
 *     .build()
 * ```
 */
object RevenueCatSDK {
    /**
     * Used only by trackPaywallExposure. A second call with the same offering/paywall key 300 ms
     * after the last accepted call is dropped, because 300 < 500. A call 600 ms later is tracked,
     * because 600 is not below 500.
     */
    private const val EXPOSURE_DEDUPE_WINDOW_MS = 500L

    /**
     * Set from application.applicationContext inside build and null before that.
     * refreshAfterIdentityChange reads it so it can sync CustomerInfo even though logIn and logOut
     * take no Context.
     */
    @Volatile
    private var appContext: Context? = null

    /**
     * Becomes true only as the last configuration step of build, which runs while holding the lock
     * on this object. ensureBuilt reads it without a lock, so the field is volatile to make the
     * write visible to other threads.
     */
    @Volatile
    private var built = false

    /**
     * Insertion-ordered and duplicate-free. Adding the same listener twice registers it once, and
     * callbacks run in registration order. Each dispatch walks a snapshot, so a listener may be added
     * or removed, even from its own callback, while callbacks run.
     */
    private val listeners = CopyOnWriteArraySet<RevenueCatSdkListener>()

    /**
     * Copied from the Builder's debugKey during build. It is only returned through
     * remoteConfigDebugKey; this facade does not read it anywhere else.
     */
    @Volatile
    private var debugRoutingKey: String = "revenuecat_routing_debug"

    /**
     * Copied from the Builder's releaseKey during build and returned by remoteConfigReleaseKey.
     */
    @Volatile
    private var releaseRoutingKey: String = "revenuecat_routing_release"

    /**
     * True when build received a non-blank API key. isRevenueCatEnabled also requires
     * RevenueCatManager.initialized, so this flag alone does not mean purchases can run.
     */
    @Volatile
    private var revenueCatEnabled = false

    /**
     * True when build received a non-blank Adjust token. It decides whether the Adjust provider is
     * created and initialised, and whether RevenueCat is linked to Adjust.
     */
    @Volatile
    private var adjustEnabled = false

    /**
     * Copied from the Builder. adTracker returns a tracker only when this flag is true and
     * isRevenueCatEnabled is also true.
     */
    @Volatile
    private var adMonetizationEnabled = false

    /**
     * Key of the last accepted exposure, formed as "offeringId|paywallId". A null id appears as
     * the text null, so (null, "main") becomes "null|main".
     */
    @Volatile
    private var lastExposureKey: String? = null

    /**
     * Wall-clock time of the last accepted exposure. A dropped duplicate does not update it, so
     * the window is always measured from the last call that was tracked.
     */
    @Volatile
    private var lastExposureAtMs: Long = 0L

    /**
     * Set from the Builder. When false, publishPreflightIfNeeded does nothing and
     * runConfigPreflightCheckInternal returns Disabled.
     */
    @Volatile
    private var preflightEnabled = false

    /**
     * The findings of the last report sent by publishPreflightIfNeeded, compared by list equality
     * so an identical report is not sent again. Debug.runConfigPreflightCheck publishes without
     * checking or updating this field.
     */
    @Volatile
    private var lastHealthFindings: List<String>? = null

    /**
     * The raw JSON read from the bundled raw resource during build. It stays null when no resource
     * was set or reading it returned null, and it is exposed through bundledRoutingJsonFallback.
     */
    @Volatile
    private var bundledRoutingJson: String? = null

    /**
     * Set only when the bundled routing config was actually read. If the resource was missing or
     * unreadable, the Builder's flag never reaches this field.
     */
    @Volatile
    private var overrideRemoteConfigForTesting = false

    /**
     * Registered with StatusRepository exactly once, in build. Each callback walks a snapshot of
     * listeners in registration order. An exception from one host listener propagates out of
     * forEach, so listeners after it in the set do not receive that event.
     */
    private val listenerFanout =
        object : RevenueCatSdkListener {
            override fun onActiveEntitlementsChanged(activeIds: Set<String>) {
                listeners.forEach { it.onActiveEntitlementsChanged(activeIds) }
            }

            override fun onPremiumRevoked(reason: PremiumRevokeReason) {
                listeners.forEach { it.onPremiumRevoked(reason) }
            }

            override fun onRemoveAdsPurchased() {
                listeners.forEach { it.onRemoveAdsPurchased() }
            }

            override fun onSubscriptionStatusChanged(status: SubscriptionStatus) {
                listeners.forEach { it.onSubscriptionStatusChanged(status) }
            }

            override fun onConfigHealthReport(report: ConfigHealthReport) {
                listeners.forEach { it.onConfigHealthReport(report) }
            }

            override fun onPaywallOutcome(outcome: PaywallOutcome) {
                listeners.forEach { it.onPaywallOutcome(outcome) }
            }

            // Paywall events carry a name and a parameter map; the same map instance is passed to
            // every host listener.
            override fun onPaywallEvent(eventName: String, params: Map<String, Any?>) {
                listeners.forEach { it.onPaywallEvent(eventName, params) }
            }
        }

    /** Registers a listener for status, paywall and config-health events. */
    fun addListener(listener: RevenueCatSdkListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    /**
     * Removing a listener that was never added leaves the set unchanged.
     */
    fun removeListener(listener: RevenueCatSdkListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /**
     * Unlike methods that call ensureBuilt, this returns false instead of throwing while the Koin
     * container is not initialized.
     */
    fun isPremiumUser(context: Context): Boolean {
        if (!SdkKoin.isInitialized()) return false
        return status().isPremium(context)
    }

    /**
     * There is no isInitialized guard here, because status() resolves StatusRepository from Koin.
     * Only call this after build has run.
     */
    fun observePremium(): StateFlow<Boolean> = status().observePremium

    /**
     * Returns false before Koin is initialized; after that, the answer comes from the status
     * repository.
     */
    fun isRemoveAdsPurchased(context: Context): Boolean {
        if (!SdkKoin.isInitialized()) return false
        return status().isRemoveAds(context)
    }

    fun observeRemoveAds(): StateFlow<Boolean> = status().observeRemoveAds

    /**
     * Before Koin is initialized this reports NotSubscribed and does not throw.
     */
    fun getSubscriptionStatus(context: Context): SubscriptionStatus {
        if (!SdkKoin.isInitialized()) return SubscriptionStatus.NotSubscribed
        return status().getSubscriptionStatus(context)
    }

    fun observeSubscriptionStatus(): StateFlow<SubscriptionStatus> = status().observeSubscriptionStatus

    /**
     * Matches an arbitrary entitlement id, not only the premium and remove-ads ids set on the
     * Builder. Returns false before Koin is initialized.
     */
    fun hasEntitlement(
        context: Context,
        entitlementId: String,
    ): Boolean {
        if (!SdkKoin.isInitialized()) return false
        return status().hasEntitlement(context, entitlementId)
    }

    /**
     * Returns an empty set before initialization, so callers cannot tell "not set up" apart from
     * "no active entitlements".
     */
    fun getActiveEntitlementIds(context: Context): Set<String> {
        if (!SdkKoin.isInitialized()) return emptySet()
        return status().getActiveEntitlementIds(context)
    }

    fun observeActiveEntitlements(): StateFlow<Set<String>> = status().observeActiveEntitlements

    /**
     * Lists the packages of the resolved offering as [PackageInfo].
     */
    fun getOfferingPackages(
        offeringId: String,
        placementId: String = "",
        onReady: (List<PackageInfo>) -> Unit,
        onError: (RevenueCatSdkError) -> Unit,
    ) {
        // Order matters. A facade that was never built throws NotInitialized, while a built facade
        // with RevenueCat disabled reports NotConfigured through onError.
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            onError(RevenueCatSdkError.NotConfigured())
            return
        }
        // Keeps the order of availablePackages and maps each package to its product id, title and
        // formatted price. An offering with no packages yields an empty list through onReady, not
        // an error.
        resolveOffering(offeringId, placementId, onError) { offering, _ ->
            onReady(
                offering.availablePackages.map {
                    PackageInfo(
                        it.product.id,
                        it.product.title,
                        it.product.price.formatted,
                    )
                },
            )
        }
    }

    /**
     * Returns pricing details for a product in an offering including free trial / intro offer info.
     */
    fun getOfferingPricingInfo(
        offeringId: String,
        productId: String,
        placementId: String = "",
        onReady: (PricingInfo) -> Unit,
        onError: (RevenueCatSdkError) -> Unit,
    ) {
        // Follows the same guard order as getOfferingPackages: throw if not built, report through
        // onError if RevenueCat is disabled.
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            onError(RevenueCatSdkError.NotConfigured())
            return
        }
        resolveOffering(offeringId, placementId, onError) { offering, offerings ->
            val product = offering.availablePackages.firstOrNull { it.product.id == productId }?.product
            // A product id missing from the resolved offering is reported as OfferingUnresolved.
            // The reason names the product and the offering, and the error lists every offering
            // key the fetch returned.
            if (product == null) {
                onError(
                    RevenueCatSdkError.OfferingUnresolved(
                        reason =
                            "productId='$productId' not found in offering='${offering.identifier}'.",
                        requestedOfferingId = offeringId,
                        requestedPlacementId = placementId,
                        availableOfferings = offerings.all.keys,
                    ),
                )
                return@resolveOffering
            }
            // Phases come from the default subscription option; a zero-priced phase counts as a free trial.
            val phases =
                product.subscriptionOptions
                    ?.defaultOffer
                    ?.pricingPhases
                    ?.map { phase ->
                        PricingPhaseInfo(
                            formattedPrice = phase.price.formatted,
                            priceAmountMicros = phase.price.amountMicros,
                            currencyCode = phase.price.currencyCode,
                            periodUnit = phase.billingPeriod.unit.name,
                            periodValue = phase.billingPeriod.value,
                            isFreeTrial = phase.price.amountMicros == 0L,
                        )
                    }
                    ?: emptyList()
            // priceAmount converts micros to major units. For example, 4_990_000 micros /
            // 1_000_000.0 gives 4.99. The formatted price and the currency code are passed through
            // unchanged.
            onReady(
                PricingInfo(
                    productId = product.id,
                    formattedPrice = product.price.formatted,
                    priceAmount = product.price.amountMicros / 1_000_000.0,
                    currencyCode = product.price.currencyCode,
                    hasFreeTrial = phases.any { it.isFreeTrial },
                    pricingPhases = phases,
                ),
            )
        }
    }

    /**
     * Purchases a specific product from an offering identified by [offeringId] and [productId].
     * Resolves the [com.revenuecat.purchases.Package] containing [productId] within that offering,
     * then starts the RevenueCat purchase flow.
     *
     * Result is delivered via [onOutcome]. Errors are [RevenueCatSdkError].
     * On success, [onOutcome] receives [PaywallOutcome.Purchased] with [offeringId] and [productId];
     * a user cancel yields [PaywallOutcome.Dismissed].
     */
    fun purchaseProduct(
        activity: FragmentActivity,
        offeringId: String,
        productId: String,
        placementId: String = "",
        onOutcome: (PaywallOutcome) -> Unit,
        onError: (RevenueCatSdkError) -> Unit,
    ) {
        // Same guards as the other offering calls: throw when not built, NotConfigured through
        // onError when RevenueCat is disabled.
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            onError(RevenueCatSdkError.NotConfigured())
            return
        }
        resolveOffering(offeringId, placementId, onError) { offering, offerings ->
            val pkg = offering.availablePackages.firstOrNull { it.product.id == productId }
            // The first package whose product id equals productId is used. A missing match is
            // reported as OfferingUnresolved and never starts a purchase.
            if (pkg == null) {
                onError(
                    RevenueCatSdkError.OfferingUnresolved(
                        reason =
                            "productId='$productId' not found in offering='${offering.identifier}'.",
                        requestedOfferingId = offeringId,
                        requestedPlacementId = placementId,
                        availableOfferings = offerings.all.keys,
                    ),
                )
                return@resolveOffering
            }
            // The offeringId the caller asked for, not the identifier of the resolved offering, is
            // passed on to the outcome, even when the resolver picked a different offering.
            purchasePackage(activity, pkg, productId, offeringId, onOutcome, onError)
        }
    }

    /**
     * Fetches offerings (a refresh is allowed only when [placementId] is set), resolves the offering for
     * [offeringId] / [placementId] via [OfferingResolver] with the current offering as fallback,
     * then calls [onSuccess] with the resolved offering and the full [Offerings] snapshot.
     * Centralizes the fetch + null-guard shared across [getOfferingPackages], [getOfferingPricingInfo],
     * [getCoinPacks], [purchaseCoinPack] and [purchaseProduct].
     */
    private fun resolveOffering(
        offeringId: String,
        placementId: String,
        onError: (RevenueCatSdkError) -> Unit,
        onSuccess: (Offering, Offerings) -> Unit,
    ) {
        // Example: placementId "" or "  " is blank, so the fetch may be served from cache; any
        // non-blank placement asks for a refresh.
        SdkKoin.getKoin()
            .get<OfferingsProvider>()
            .fetch(
                forceRefresh = placementId.isNotBlank(),
                onReady = { offerings ->
                    val offeringIdentifier =
                        OfferingResolver.resolve(
                            lookup = offerings.asLookup(),
                            requestedOfferingId = offeringId,
                            requestedPlacementId = placementId,
                        ).offeringIdentifier
                    val offering =
                        offeringIdentifier?.let(offerings::getOffering)
                            ?: offerings.current
                    if (offeringIdentifier != null && offering != null) {
                        // Success needs a non-null resolved identifier. If that identifier is not
                        // in the snapshot, the current offering is used instead. If the resolver
                        // returns null, the request fails even when a current offering exists.
                        onSuccess(offering, offerings)
                    } else {
                        // Reached when the resolver gives no identifier, or when neither the named
                        // offering nor offerings.current exists. The error carries the requested
                        // ids and every key in the snapshot.
                        onError(
                            RevenueCatSdkError.OfferingUnresolved(
                                requestedOfferingId = offeringId,
                                requestedPlacementId = placementId,
                                availableOfferings = offerings.all.keys,
                            ),
                        )
                    }
                },
                onError = { onError(RevenueCatSdkError.OfferingsFetchFailed(Exception(it.message))) },
            )
    }

    /** Shared RC `purchaseWith` flow used by [purchaseProduct]. */
    private fun purchasePackage(
        activity: FragmentActivity,
        pkg: Package,
        productId: String,
        offeringId: String,
        onOutcome: (PaywallOutcome) -> Unit,
        onError: (RevenueCatSdkError) -> Unit,
    ) {
        // Purchases go through RevenueCatManager.purchases(). Only the message of the RevenueCat
        // error survives, wrapped in a plain Exception inside PurchaseFailed.
        RevenueCatManager.purchases().purchaseWith(
            PurchaseParams.Builder(activity, pkg).build(),
            onError = { error, userCancelled ->
                if (userCancelled) {
                    // A user cancel is reported through onOutcome as Dismissed, not through
                    // onError, so callers treat it as a normal close.
                    onOutcome(PaywallOutcome.Dismissed(offeringId))
                } else {
                    // Any failure other than a cancel becomes PurchaseFailed, tagged with the
                    // requested product id.
                    onError(RevenueCatSdkError.PurchaseFailed(productId, Exception(error.message)))
                }
            },
            onSuccess = { _, info ->
                status().sync(
                    activity.applicationContext,
                    info,
                    SyncSource.PAYWALL_PURCHASE,
                )
                onOutcome(PaywallOutcome.Purchased(offeringId, productId))
            },
        )
    }

    /**
     * Example: if featureLocks maps "export" to "premium", the check looks at the premium
     * entitlement. With no mapping, "export" itself is treated as the entitlement id. Returns
     * false before Koin is initialized.
     */
    fun isFeatureUnlocked(
        context: Context,
        featureId: String,
    ): Boolean {
        if (!SdkKoin.isInitialized()) return false
        // The mapping is read from the current routing config on each call, so a routing update
        // changes the answer right away.
        val entitlementId = SdkKoin.getKoin().get<RoutingResolver>().config().featureLocks[featureId] ?: featureId
        return hasEntitlement(context, entitlementId)
    }

    /**
     * On success, the order is: sync CustomerInfo, notify the purchase event bridge, then call
     * onFinish(true). Any error just gives onFinish(false), with no detail.
     */
    fun restore(
        context: Context,
        onFinish: ((Boolean) -> Unit)? = null,
    ) {
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            onFinish?.invoke(false)
            return
        }
        // The callback may be null. In that case the restore still runs and still syncs, but the
        // caller receives no result.
        RevenueCatManager.purchases().restorePurchasesWith(
            onError = { onFinish?.invoke(false) },
            onSuccess = { customerInfo ->
                status().sync(context.applicationContext, customerInfo, SyncSource.PAYWALL_RESTORE)
                SdkKoin.getKoin().get<PurchaseEventBridge>().onRestoreCompleted()
                onFinish?.invoke(true)
            },
        )
    }

    /**
     * Fetches CustomerInfo and syncs it with source VERIFY. The Boolean only says whether the
     * fetch succeeded, not whether the status changed.
     */
    fun refreshCustomerInfo(
        context: Context,
        onFinish: ((Boolean) -> Unit)? = null,
    ) {
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            onFinish?.invoke(false)
            return
        }
        RevenueCatManager.purchases().getCustomerInfoWith(
            onError = { onFinish?.invoke(false) },
            onSuccess = { info ->
                status().sync(context.applicationContext, info, SyncSource.VERIFY)
                onFinish?.invoke(true)
            },
        )
    }

    /**
     * Public refresh for offerings + placements catalog.
     *
     * Use this instead of reaching into the Koin-managed provider directly.
     */
    fun refreshOfferings(
        force: Boolean = true,
        onFinish: ((Boolean) -> Unit)? = null,
    ) {
        // Throws when not built. A disabled RevenueCat reports false, without throwing.
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            onFinish?.invoke(false)
            return
        }
        val provider = SdkKoin.getKoin().get<OfferingsProvider>()
        // With force true, the cache is invalidated before fetching. With force false, the fetch
        // does neither.
        if (force) provider.invalidate()
        // A successful fetch may publish a new config health report before onFinish(true) runs,
        // because preflight compares routing against the new snapshot.
        provider.fetch(
            forceRefresh = force,
            onReady = {
                publishPreflightIfNeeded()
                onFinish?.invoke(true)
            },
            onError = { onFinish?.invoke(false) },
        )
    }

    /** Forces RevenueCat to sync subscriber attributes and refetch offerings when needed. */
    fun syncAttributesAndOfferingsIfNeeded(
        onOfferings: ((Offerings) -> Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null,
    ) {
        // Same guard pattern, except that a disabled RevenueCat is reported as an
        // IllegalStateException through onFailure.
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            onFailure?.invoke(IllegalStateException("RevenueCat not configured"))
            return
        }
        // Calls Purchases.sharedInstance directly instead of RevenueCatManager.purchases(). The
        // offerings received here are passed to the caller only; they are not handed to
        // OfferingsProvider in this method.
        Purchases.sharedInstance.syncAttributesAndOfferingsIfNeeded(
            object : SyncAttributesAndOfferingsCallback {
                override fun onSuccess(offerings: Offerings) {
                    onOfferings?.invoke(offerings)
                }

                override fun onError(error: PurchasesError) {
                    // Only the RevenueCat error message is kept, wrapped in a plain Exception.
                    onFailure?.invoke(Exception(error.message))
                }
            },
        )
    }

    /**
     * Built-in surfaces are turned into their routing key, so both overloads apply the same
     * routing and frequency rules.
     */
    fun shouldShowPaywall(
        context: Context,
        surface: Surface,
    ): Boolean = shouldShowPaywall(context, surface.routingKey)

    /**
     * Gates a surface by its routing key: RC routing must be enabled and the frequency gate must allow it.
     */
    fun shouldShowPaywall(
        context: Context,
        surfaceKey: String,
    ): Boolean {
        // A disabled RevenueCat returns false. Showing is refused, not reported as an error.
        ensureBuilt()
        if (!isRevenueCatEnabled()) return false
        val routing = SdkKoin.getKoin().get<RoutingResolver>().routing(surfaceKey)
        // A surface whose routing does not use RC never reaches the frequency gate.
        if (!routing.useRc) return false
        // The gate receives the surface key together with the display setting from routing, and
        // its answer is the final result.
        return SdkKoin.getKoin().get<PaywallFrequencyGate>().shouldShow(surfaceKey, routing.display)
    }

    /**
     * Checks the routing flag only, without the frequency gate. A surface can be RC-routed and
     * still be refused by shouldShowPaywall.
     */
    fun isSurfaceRcRouted(surfaceKey: String): Boolean {
        ensureBuilt()
        if (!isRevenueCatEnabled()) return false
        return SdkKoin.getKoin().get<RoutingResolver>().routing(surfaceKey).useRc
    }

    fun checkPaywallOwnership(
        context: Context,
        surface: Surface,
        includeInstalledBillingFallback: Boolean = false,
        onResult: (PaywallOwnership) -> Unit,
    ) {
        checkPaywallOwnership(
            context = context,
            surfaceKey = surface.routingKey,
            includeInstalledBillingFallback = includeInstalledBillingFallback,
            onResult = onResult,
        )
    }

    /**
     * includeInstalledBillingFallback is passed to the evaluator as its forceRefresh argument. A
     * disabled RevenueCat yields Unavailable(NotConfigured) synchronously.
     */
    fun checkPaywallOwnership(
        context: Context,
        surfaceKey: String,
        includeInstalledBillingFallback: Boolean = false,
        onResult: (PaywallOwnership) -> Unit,
    ) {
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            onResult(PaywallOwnership.Unavailable(RevenueCatSdkError.NotConfigured()))
            return
        }
        SdkKoin.getKoin()
            .get<PaywallOwnershipEvaluator>()
            .check(
                context = context,
                surfaceKey = surfaceKey,
                forceRefresh = includeInstalledBillingFallback,
                onResult = onResult,
            )
    }

    /**
     * Fixed-surface shortcut. Like the other three, it only passes its Surface constant to
     * showPaywall.
     */
    fun showMainPaywall(
        activity: FragmentActivity,
        presentationMode: PresentationMode? = null,
        placementIdOverride: String? = null,
        onShown: ((Boolean) -> Unit)? = null,
        onOutcome: ((PaywallOutcome) -> Unit)? = null,
        onError: ((RevenueCatSdkError) -> Unit)? = null,
    ): Boolean = showPaywall(activity, Surface.MAIN, presentationMode, placementIdOverride, onShown, onOutcome, onError)

    fun showOnboardingPaywall(
        activity: FragmentActivity,
        presentationMode: PresentationMode? = null,
        placementIdOverride: String? = null,
        onShown: ((Boolean) -> Unit)? = null,
        onOutcome: ((PaywallOutcome) -> Unit)? = null,
        onError: ((RevenueCatSdkError) -> Unit)? = null,
    ): Boolean = showPaywall(activity, Surface.ONBOARDING, presentationMode, placementIdOverride, onShown, onOutcome, onError)

    fun showRemoveAdsPaywall(
        activity: FragmentActivity,
        presentationMode: PresentationMode? = null,
        placementIdOverride: String? = null,
        onShown: ((Boolean) -> Unit)? = null,
        onOutcome: ((PaywallOutcome) -> Unit)? = null,
        onError: ((RevenueCatSdkError) -> Unit)? = null,
    ): Boolean = showPaywall(activity, Surface.REMOVE_ADS, presentationMode, placementIdOverride, onShown, onOutcome, onError)

    fun showSplashPaywall(
        activity: FragmentActivity,
        presentationMode: PresentationMode? = null,
        placementIdOverride: String? = null,
        onShown: ((Boolean) -> Unit)? = null,
        onOutcome: ((PaywallOutcome) -> Unit)? = null,
        onError: ((RevenueCatSdkError) -> Unit)? = null,
    ): Boolean = showPaywall(activity, Surface.SPLASH, presentationMode, placementIdOverride, onShown, onOutcome, onError)

    /**
     * Returns false when the paywall cannot be attempted. Otherwise it returns whatever the router
     * returns, and later results arrive through the callbacks.
     */
    fun showPaywall(
        activity: FragmentActivity,
        surface: Surface,
        presentationMode: PresentationMode? = null,
        placementIdOverride: String? = null,
        onShown: ((Boolean) -> Unit)? = null,
        onOutcome: ((PaywallOutcome) -> Unit)? = null,
        onError: ((RevenueCatSdkError) -> Unit)? = null,
    ): Boolean {
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            // Even when disabled, an ERROR lifecycle event goes to listeners. Its name uses the
            // trimmed placement override if that is non-blank, otherwise the routing key. For
            // example, an override of "  " falls back to the routing key.
            status().notifyPaywallEvent(
                PaywallEventNames.build(
                    placementIdOverride?.trim()?.takeIf { it.isNotBlank() } ?: surface.routingKey,
                    PaywallEventNames.Lifecycle.ERROR,
                ),
                mapOf(
                    "surfaceKey" to surface.routingKey,
                    "reason" to "not_configured",
                ),
            )
            // onError runs after the event has been published, so analytics listeners see the
            // failure first.
            onError?.invoke(RevenueCatSdkError.NotConfigured())
            return false
        }
        // Built-in surfaces go through the same routing-key router as host-custom surfaces.
        return router().tryShowSurface(activity, surface, LaunchOrigin.MAIN_SURFACE, presentationMode, placementIdOverride, onShown, onOutcome, onError)
    }

    /**
     * Shows a paywall resolved entirely from remote config routing via surface/config key.
     */
    fun showPaywallByKey(
        activity: FragmentActivity,
        configKey: String,
        presentationMode: PresentationMode? = null,
        placementIdOverride: String? = null,
        onShown: ((Boolean) -> Unit)? = null,
        onOutcome: ((PaywallOutcome) -> Unit)? = null,
        onError: ((RevenueCatSdkError) -> Unit)? = null,
    ): Boolean {
        // Same guards and error event as showPaywall, with the raw configKey standing in for a
        // surface routing key.
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            // The configKey is used as the surfaceKey parameter and, when there is no usable
            // placement override, as the event name prefix.
            status().notifyPaywallEvent(
                PaywallEventNames.build(
                    placementIdOverride?.trim()?.takeIf { it.isNotBlank() } ?: configKey,
                    PaywallEventNames.Lifecycle.ERROR,
                ),
                mapOf(
                    "surfaceKey" to configKey,
                    "reason" to "not_configured",
                ),
            )
            onError?.invoke(RevenueCatSdkError.NotConfigured())
            return false
        }
        // Config-key entrypoint for standalone/test flows, routed through the routing-key router.
        return router().tryShow(
            activity = activity,
            surfaceKey = configKey,
            origin = LaunchOrigin.STANDALONE,
            mode = presentationMode,
            placementId = placementIdOverride,
            onDone = onShown,
            onOutcome = onOutcome,
            onError = onError,
        )
    }

    /**
     * Shows the Customer Center via [CustomerCenterProvider].
     */
    fun showCustomerCenter(
        activity: FragmentActivity,
        onError: (Throwable) -> Unit = {},
    ) {
        // Checks only that the facade was built. Whether RevenueCat is enabled is left to
        // CustomerCenterProvider.
        ensureBuilt()
        SdkKoin.getKoin().get<CustomerCenterProvider>().show(activity, onError)
    }

    /**
     * Returns an empty map before Koin is initialized, and otherwise one descriptive line per
     * surface that the routing resolver knows about.
     */
    private fun getDebugAllSurfacesInternal(): Map<String, String> {
        if (!SdkKoin.isInitialized()) return emptyMap()
        val resolver = SdkKoin.getKoin().get<RoutingResolver>()
        return resolver.allSurfaces().mapValues { (_, r) ->
            "offering=${r.offeringId}, placement=${r.effectivePlacementId}, " +
                "entitlement=${r.entitlementId}, mode=${r.presentationMode}, display=${r.display}"
        }
    }

    /**
     * Builder-time setup.
     */
    class Builder(private val application: Application) {
        /**
         * Trimmed; a blank value is stored as null, and in build a null key turns RevenueCat off.
         */
        private var revenueCatApiKey: String? = null
        /**
         * When true, build adds a second status listener that forwards every paywall event to
         * PaywallFirebaseAnalytics.
         */
        private var enableFirebaseAnalytics = false
        private var enableAdMonetization = false
        private var routingJson: String? = null
        /**
         * Defaults to EntitlementIds() until setRevenueCatEntitlementIds replaces it. build hands
         * it to StatusRepository.
         */
        private var entitlementIds = EntitlementIds()
        /**
         * In build, a non-null token here both enables Adjust and decides whether RevenueCat gets
         * linked to it.
         */
        private var adjustAppToken: String? = null
        private var debugKey = "revenuecat_routing_debug"
        private var releaseKey = "revenuecat_routing_release"
        /**
         * Passed unchanged to RevenueCatManager.init, including null when no level was set.
         */
        private var revenueCatLogLevel: LogLevel? = null
        /**
         * Read with BundledRoutingConfigLoader during build. A null resource skips bundled routing
         * completely.
         */
        private var bundledRoutingRes: Int? = null
        private var overrideRemoteConfigForTesting: Boolean = false
        private var enablePreflight: Boolean = false
        /**
         * Handed to SdkKoin.init together with the attribution and identity providers.
         */
        private var overrideModules: List<Module> = emptyList()
        /**
         * Its default is used unless the deprecated setAdjustEventTokens replaces it. build forces
         * enabled = true on a copy either way.
         */
        private var adjustEventConfig = AdjustAttributionConfig()
        /**
         * Routing is fetched after build only when this flag is true and RevenueCat is enabled.
         */
        private var fetchRoutingOnBuild: Boolean = false
        private var fetchRoutingUseDebugKey: Boolean = true
        /**
         * Null means build follows the application's debuggable flag when choosing the Adjust
         * environment.
         */
        private var adjustSandbox: Boolean? = null

        fun setRevenueCatApiKey(apiKey: String) = apply { revenueCatApiKey = apiKey.trim().takeIf { it.isNotBlank() } }

        fun setFirebaseAnalyticsEnabled(enableFirebaseAnalytics: Boolean = true) = apply { this.enableFirebaseAnalytics = enableFirebaseAnalytics }

        /** When true, [RevenueCatSDK.adTracker] returns a tracker once RevenueCat is enabled. */
        fun setAdMonetizationEnabled(enableAdMonetization: Boolean) = apply { this.enableAdMonetization = enableAdMonetization }
        /**
         * Applied after the bundled config in build, so this JSON is the later update to the
         * resolver.
         */
        fun setRoutingJson(routingJson: String?) = apply { this.routingJson = routingJson }

        /**
         * Only premium is required; removeAds defaults to "remove_ads".
         */
        fun setRevenueCatEntitlementIds(
            premium: String,
            removeAds: String = "remove_ads",
        ) = apply { entitlementIds = EntitlementIds(premium = premium, removeAds = removeAds) }

        /** Adjust is created and initialized with this token; a blank token leaves Adjust disabled. */
        fun setAdjustAppToken(token: String) =
            apply {
                // Example: "  abc " is stored as "abc", and "   " is stored as null, which leaves
                // Adjust disabled.
                adjustAppToken = token.trim().takeIf { it.isNotBlank() }
            }

        /** Adjust sandbox/debug flag. Defaults to the app's debuggable flag when omitted. */
        fun setAdjustSandbox(enabled: Boolean) = apply { adjustSandbox = enabled }

        @Deprecated(
            message =
                "S2S event tokens live in RevenueCat Dashboard → Adjust; client trackEvent is disabled",
        )
        /**
         * Stores the three tokens with enabled = true. Empty defaults are passed through
         * unchanged.
         */
        fun setAdjustEventTokens(
            purchase: String = "",
            restore: String = "",
            subscribe: String = "",
        ) = apply {
            adjustEventConfig =
                AdjustAttributionConfig(
                    enabled = true,
                    purchaseEventToken = purchase,
                    restoreEventToken = restore,
                    subscribeEventToken = subscribe,
                )
        }

        /**
         * Remembers the resource id and the override flag. Nothing is read until build runs.
         */
        fun setBundledRoutingConfig(
            @RawRes rawResId: Int,
            overrideRemoteConfigForTesting: Boolean = false,
        ) = apply {
            bundledRoutingRes = rawResId
            this.overrideRemoteConfigForTesting = overrideRemoteConfigForTesting
        }

        fun setConfigPreflightEnabled(enablePreflight: Boolean) = apply { this.enablePreflight = enablePreflight }

        /**
         * The second flag picks the debug key when FirebaseRoutingFetcher.fetchAndApply runs after
         * build.
         */
        fun setFetchRoutingOnBuild(
            fetchRoutingOnBuild: Boolean,
            fetchRoutingUseDebugKey: Boolean = true,
        ) = apply {
            this.fetchRoutingOnBuild = fetchRoutingOnBuild
            this.fetchRoutingUseDebugKey = fetchRoutingUseDebugKey
        }

        /**
         * Override Firebase Remote Config parameter keys used for surface routing.
         * Defaults are `revenuecat_routing_debug` / `revenuecat_routing_release` and can be overridden here.
         */
        fun setRemoteConfigKeys(
            debug: String,
            release: String,
        ) = apply {
            // Stored here and copied into the facade during build. Keys are not trimmed or
            // checked.
            debugKey = debug
            releaseKey = release
        }

        /**
         * Replaces any earlier list instead of appending to it.
         */
        fun overrideModules(modules: List<Module>) = apply { overrideModules = modules }

        fun setRevenueCatLogLevel(level: LogLevel) = apply { revenueCatLogLevel = level }

        /**
         * Runs once per process. The whole setup holds the lock on RevenueCatSDK, and a later call
         * only logs a warning and returns the facade, ignoring this Builder's settings.
         */
        fun build(): RevenueCatSDK {
            synchronized(RevenueCatSDK) {
                if (built) {
                    timber.log.Timber.w("RevenueCatSDK already built — returning existing instance")
                    return RevenueCatSDK
                }

                // The flags are set before anything is created, because the identity and
                // attribution choices below depend on them.
                revenueCatEnabled = !revenueCatApiKey.isNullOrBlank()
                adjustEnabled = !adjustAppToken.isNullOrBlank()
                adMonetizationEnabled = enableAdMonetization
                preflightEnabled = enablePreflight
                debugRoutingKey = debugKey
                releaseRoutingKey = releaseKey
                // The application context is kept, not the Application itself, for later
                // CustomerInfo syncs after identity changes.
                appContext = application.applicationContext

                // The identity provider must exist before SdkKoin.init, which receives it. With
                // RevenueCat off, a NoOp provider stands in.
                val identity: IdentityProvider =
                    if (revenueCatEnabled) {
                        // The purchases instance is supplied lazily, because
                        // RevenueCatManager.init only runs further down.
                        RevenueCatIdentityProvider(purchasesProvider = { RevenueCatManager.purchases() })
                    } else {
                        NoOpIdentityProvider()
                    }

                // Linking happens only when both services are on. It guards the attribution
                // callback, referrer capture and identifier sync below.
                val linkRevenueCatToAdjust = revenueCatEnabled && adjustEnabled

                // Example: with no setAdjustSandbox call and a debuggable build, the flag is
                // non-zero, so the debug environment is chosen. An explicit setting always wins.
                val isDebugOrSandbox =
                    adjustSandbox ?: ((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

                val attribution: AttributionProvider =
                    if (adjustEnabled) {
                        // adjustEnabled was derived from a non-blank token, so adjustAppToken is
                        // non-null in this branch.
                        AdjustAttributionProvider(
                            appToken = adjustAppToken!!,
                            eventConfig = adjustEventConfig.copy(enabled = true),
                            environment =
                                AdjustAttributionProvider.environmentForDebug(
                                    isDebug = isDebugOrSandbox,
                                ),
                            onAttributionChanged =
                                if (linkRevenueCatToAdjust) {
                                    { att: AdjustAttribution ->
                                        RevenueCatAdjustLinker.syncIdentifiers()
                                        // Each Adjust attribution change first resyncs
                                        // identifiers, then applies campaign attributes when the
                                        // linker judges them resolved.
                                        RevenueCatAdjustLinker.applyCampaignAttributesIfResolved(att)
                                    }
                                } else {
                                    // With RevenueCat off, Adjust still runs but attribution
                                    // changes are not passed on.
                                    null
                                },
                        )
                    } else {
                        NoOpAttributionProvider()
                    }

                // Must run before any get<> call below; everything else in build resolves its
                // collaborators from this container.
                SdkKoin.init(application, attribution, identity, overrideModules)

                val offeringsProvider = SdkKoin.getKoin().get<OfferingsProvider>()
                val statusRepo = SdkKoin.getKoin().get<StatusRepository>()
                // Entitlement ids are set before any listener is attached.
                statusRepo.setEntitlementIds(entitlementIds)
                // The fan-out listener is attached once here, so host listeners added before or
                // after build all receive repository events.
                statusRepo.addListener(listenerFanout)
                // The Firebase bridge is a separate listener that only implements onPaywallEvent.
                // Other callbacks use the interface's own defaults.
                if (enableFirebaseAnalytics) {
                    statusRepo.addListener(
                        object : RevenueCatSdkListener {
                            override fun onPaywallEvent(
                                eventName: String,
                                params: Map<String, Any?>,
                            ) {
                                PaywallFirebaseAnalytics.logEvent(application, eventName, params)
                            }
                        },
                    )
                }

                val routingResolver = SdkKoin.getKoin().get<RoutingResolver>()
                run {
                    // Returns early when no resource was configured, or when reading it gives
                    // null. In that case the override flag and bundledRoutingJson keep their
                    // earlier values.
                    val rawRes = bundledRoutingRes ?: return@run
                    val bundled = BundledRoutingConfigLoader.read(application, rawRes) ?: return@run
                    // The bundled JSON is applied before any explicit routing JSON and before any
                    // remote fetch, so it acts as the starting routing.
                    routingResolver.updateFromJson(bundled)
                    bundledRoutingJson = bundled
                    RevenueCatSDK.overrideRemoteConfigForTesting = overrideRemoteConfigForTesting
                    timber.log.Timber.d(
                        "[RcRouting] bundled routing config primed res=%d override=%b",
                        rawRes,
                        overrideRemoteConfigForTesting,
                    )
                }
                // A null routingJson skips the update entirely.
                routingJson?.let(routingResolver::updateFromJson)
                // Everything in this branch depends on RevenueCat being configured, so none of it
                // runs without an API key.
                if (revenueCatEnabled) {
                    // revenueCatEnabled was derived from a non-blank key, so the key is non-null
                    // here.
                    RevenueCatManager.init(
                        context = application,
                        apiKey = revenueCatApiKey!!,
                        offeringsProvider = offeringsProvider,
                        level = revenueCatLogLevel,
                    )
                    // Registers RevenueCatManager's activity callbacks on the application, once
                    // RevenueCat has been configured.
                    RevenueCatManager.registerActivityCallbacksIfNeeded(application)
                    // Attach the SDK-internal CustomerInfo bridge — must come after RevenueCatManager.init().
                    SdkKoin.getKoin().get<CustomerInfoBridge>().attach(application)
                    // Collect device identifiers for the Adjust integration.
                    RevenueCatAdjustLinker.collectDeviceIdentifiers()
                    // Capture the install referrer keyword once when RevenueCat is linked to Adjust.
                    if (linkRevenueCatToAdjust) {
                        // Runs only when RevenueCat and Adjust are both enabled.
                        InstallReferrerKeywordCapture.captureOnce(application)
                    }
                    if (enablePreflight) {
                        // The preflight check waits for the first resolved offerings, because it
                        // compares routing against the cached snapshot.
                        offeringsProvider.onFirstResolved { _ ->
                            RevenueCatSDK.publishPreflightIfNeeded()
                        }
                    }
                }

                if (adjustEnabled) {
                    // Adjust is initialised only after Koin and RevenueCat are set up, so
                    // attribution callbacks can already reach the linker.
                    attribution.init(application)
                }
                if (linkRevenueCatToAdjust) {
                    // Pushes identifiers right away, without waiting for the first attribution
                    // callback.
                    RevenueCatAdjustLinker.syncIdentifiers()
                }

                // Set before the optional routing fetch, so callbacks from that fetch pass
                // ensureBuilt checks.
                built = true
                timber.log.Timber.d(
                    "RevenueCatSDK built rcEnabled=%b adjustEnabled=%b linkRcToAdjust=%b",
                    revenueCatEnabled,
                    adjustEnabled,
                    linkRevenueCatToAdjust,
                )

                // The fetch is asynchronous. On failure, routing stays at whatever bundled or
                // explicit JSON was applied above.
                if (fetchRoutingOnBuild && revenueCatEnabled) {
                    FirebaseRoutingFetcher.fetchAndApply(
                        debug = fetchRoutingUseDebugKey,
                        onSuccess = { result ->
                            timber.log.Timber.d("fetchRoutingOnBuild applied key=%s", result.key)
                            publishPreflightIfNeeded()
                        },
                        onError = { e ->
                            timber.log.Timber.w(e, "fetchRoutingOnBuild failed — continue with baked routing if any")
                        },
                    )
                }
            }
            return RevenueCatSDK
        }
    }

    /**
     * Hot-reload routing from Firebase Remote Config, console JSON, A/B, or tests.
     */
    fun updateRoutingConfig(json: String?) {
        // Throws when not built. A null json is passed to the resolver as it is, and preflight is
        // then re-run against the new routing.
        ensureBuilt()
        SdkKoin.getKoin().get<RoutingResolver>().updateFromJson(json)
        publishPreflightIfNeeded()
    }

    /** Explicit initialization state without throwing. */
    fun isRevenueCatEnabled(): Boolean = revenueCatEnabled && RevenueCatManager.initialized

    /**
     * Reflects only whether a non-blank Adjust token was given to build.
     */
    fun isAdjustEnabled(): Boolean = adjustEnabled

    /**
     * Returns the Builder flag even when RevenueCat is off. adTracker checks both.
     */
    fun isAdMonetizationEnabled(): Boolean = adMonetizationEnabled

    /**
     * `true` once [RevenueCatAdjustLinker] has confirmed that an Adjust identifier was linked to the RC subscriber.
     */
    fun isAdjustIdentifierConfirmed(): Boolean = RevenueCatAdjustLinker.hasConfirmedAdjustId()

    /**
     * `true` when the last build primed a bundled routing config with remote config override enabled.
     */
    internal fun isOverrideRemoteConfigForTesting(): Boolean = overrideRemoteConfigForTesting

    /**
     * The value copied from the Builder, or the default when build has not run or set no key.
     */
    fun remoteConfigDebugKey(): String = debugRoutingKey

    /**
     * Release counterpart of remoteConfigDebugKey, with the same defaults.
     */
    fun remoteConfigReleaseKey(): String = releaseRoutingKey

    // ── Session identity (log in / log out) ──────────────────────────────────

    private fun identity(): IdentityProvider = SdkKoin.getKoin().get<IdentityProvider>()

    /** Stable RevenueCat subscriber id, or `null` when [isRevenueCatEnabled] is false. */
    fun getAppUserId(): String? =
        if (!SdkKoin.isInitialized() || !isRevenueCatEnabled()) {
            // No id is returned before Koin is up or while RevenueCat is disabled, so the NoOp
            // identity provider is never asked here.
            null
        } else {
            // Otherwise the id comes from the identity provider that was chosen during build.
            identity().getAppUserId()
        }

    /** Binds the signed-in account to RevenueCat. */
    fun logIn(
        appUserId: String,
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = {},
    ) {
        // Throws when not built. With RevenueCat disabled, the NoOp identity provider decides
        // which callback runs.
        ensureBuilt()
        // onSuccess is only called after refreshAfterIdentityChange has refreshed CustomerInfo and
        // offerings for the new user.
        identity().logIn(
            appUserId = appUserId,
            onSuccess = { refreshAfterIdentityChange(onSuccess) },
            onError = onError,
        )
    }

    /** Returns to an anonymous RevenueCat id. */
    fun logOut(
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = {},
    ) {
        ensureBuilt()
        // Follows the same flow as logIn. An identity error goes straight to onError, with no
        // refresh.
        identity().logOut(
            onSuccess = { refreshAfterIdentityChange(onSuccess) },
            onError = onError,
        )
    }

    /** Optional subscriber attributes for analytics / RevenueCat filters. */
    fun setAttributes(attributes: Map<String, String>) {
        ensureBuilt()
        // Requires a built facade; nothing else is checked here.
        identity().setAttributes(attributes)
    }

    /** Sets the subscriber email attribute. */
    fun setEmail(email: String) {
        ensureBuilt()
        // Passed to the identity provider without trimming or validation.
        identity().setEmail(email)
    }

    /**
     * Used after logIn and logOut. When RevenueCat is off, onSuccess runs immediately. Otherwise
     * CustomerInfo is fetched and offerings are force-refreshed before onSuccess.
     */
    private fun refreshAfterIdentityChange(onSuccess: () -> Unit) {
        if (!isRevenueCatEnabled() || !SdkKoin.isInitialized()) {
            onSuccess()
            return
        }
        // Captured once. If build never set it, the sync below is skipped but the offerings
        // refresh still happens.
        val ctx = appContext
        // A failed CustomerInfo fetch still refreshes offerings, and onSuccess runs in both
        // branches whatever refreshOfferings reports.
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = { error ->
                timber.log.Timber.w("identity refresh CustomerInfo failed: %s", error.message)
                refreshOfferings(force = true) { onSuccess() }
            },
            onSuccess = { info ->
                if (ctx != null) {
                    // Syncs with source VERIFY, so the repository receives the new user's
                    // CustomerInfo before offerings are reloaded.
                    status().sync(ctx, info, SyncSource.VERIFY)
                }
                SdkKoin.getKoin().get<OfferingsProvider>().invalidate()
                refreshOfferings(force = true) { onSuccess() }
            },
        )
    }

    // ── Coins (RevenueCat consumables → local wallet) ───────────────────────

    fun observeCoinBalance(context: Context): StateFlow<Long> {
        // Before Koin is initialized, this returns a standalone flow that stays at 0 and is not
        // tied to the wallet created later.
        if (!SdkKoin.isInitialized()) {
            return MutableStateFlow(0L).asStateFlow()
        }
        // The balance call below comes first, so the stored balance is loaded before the
        // observable flow is returned.
        val wallet = SdkKoin.getKoin().get<CoinWalletRepository>()
        // Loads the stored balance before handing out the flow.
        wallet.balance(context)
        return wallet.observeBalance
    }

    /**
     * Reads through the wallet once Koin is up; before that it returns 0.
     */
    fun getCoinBalance(context: Context): Long =
        if (!SdkKoin.isInitialized()) 0L else SdkKoin.getKoin().get<CoinWalletRepository>().balance(context)

    /**
     * Resolves coin packs from [offeringId] using `routing.coin_packs` mapping.
     * Only in-app products with a configured coin amount are returned.
     */
    fun getCoinPacks(
        offeringId: String,
        placementId: String = "",
        onReady: (List<CoinPackInfo>) -> Unit,
        onError: (RevenueCatSdkError) -> Unit,
    ) {
        // Same build and enabled guards as the other offering calls.
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            onError(RevenueCatSdkError.NotConfigured())
            return
        }
        // Example: coin_packs [{p100, 100}] and packages p100 (in-app) and sub1 (subscription)
        // give one pack, p100 with 100 coins. sub1 fails the type and mapping checks.
        resolveOffering(offeringId, placementId, onError) { offering, _ ->
            val byProduct = SdkKoin.getKoin().get<RoutingResolver>().config().coinPacks.associate { it.productId to it.coinAmount }
            onReady(
                offering.availablePackages
                    .filter { pkg ->
                        pkg.product.type == ProductType.INAPP &&
                            byProduct.containsKey(pkg.product.id)
                    }.mapNotNull { pkg ->
                        val coins = byProduct[pkg.product.id] ?: return@mapNotNull null
                        CoinPackInfo(
                            productId = pkg.product.id,
                            formattedPrice = pkg.product.price.formatted,
                            coinAmount = coins,
                        )
                    },
            )
        }
    }

    /**
     * Unlike purchaseProduct, a user cancel goes to a separate onCancelled callback, and a success
     * credits the local wallet.
     */
    fun purchaseCoinPack(
        activity: FragmentActivity,
        offeringId: String,
        productId: String,
        placementId: String = "",
        onResult: (CoinPurchaseResult) -> Unit,
        onCancelled: () -> Unit = {},
        onError: (RevenueCatSdkError) -> Unit,
    ) {
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            onError(RevenueCatSdkError.NotConfigured())
            return
        }
        resolveOffering(offeringId, placementId, onError) { offering, offerings ->
            val pkg = offering.availablePackages.firstOrNull { it.product.id == productId }
            // The coin amount comes from the first coin_packs entry with this product id.
            val coinAmount =
                SdkKoin.getKoin().get<RoutingResolver>().config().coinPacks.firstOrNull { it.productId == productId }?.coinAmount
            // A missing package or a missing coin mapping stops the purchase before the store flow
            // starts.
            if (pkg == null || coinAmount == null) {
                onError(
                    RevenueCatSdkError.OfferingUnresolved(
                        reason =
                            "productId='$productId' has no matching package or coin_packs config entry.",
                        requestedOfferingId = offeringId,
                        requestedPlacementId = placementId,
                        availableOfferings = offerings.all.keys,
                    ),
                )
                return@resolveOffering
            }
            // After a successful purchase, the order is: sync CustomerInfo, credit coinAmount,
            // then report the new balance.
            RevenueCatManager.purchases().purchaseWith(
                PurchaseParams.Builder(activity, pkg).build(),
                onError = { error, userCancelled ->
                    if (userCancelled) {
                        // A cancel does not call onError and does not change the wallet.
                        onCancelled()
                    } else {
                        onError(RevenueCatSdkError.PurchaseFailed(productId, Exception(error.message)))
                    }
                },
                onSuccess = { _, info ->
                    val app = activity.applicationContext
                    status().sync(
                        app,
                        info,
                        SyncSource.PAYWALL_PURCHASE,
                    )
                    val balance =
                        SdkKoin.getKoin().get<CoinWalletRepository>().credit(app, coinAmount)
                    onResult(CoinPurchaseResult(newBalance = balance, amountCredited = coinAmount))
                },
            )
        }
    }

    /**
     * Dumps current dynamic routing state for every known surface into a flat map,
     * intended only for a debug overlay.
     */
    @Deprecated(
        message = "Use RevenueCatSDK.Debug.getDebugAllSurfaces",
        replaceWith = ReplaceWith("RevenueCatSDK.Debug.getDebugAllSurfaces()"),
    )
    /**
     * Kept for existing callers; it only delegates to Debug.
     */
    fun getDebugAllSurfaces(): Map<String, String> = Debug.getDebugAllSurfaces()

    /** @see Debug.resetLikeFreshInstall */
    @Deprecated(
        message = "Use RevenueCatSDK.Debug.resetLikeFreshInstall",
        replaceWith = ReplaceWith("RevenueCatSDK.Debug.resetLikeFreshInstall(context, onComplete)"),
    )
    /**
     * Delegates to Debug.resetLikeFreshInstall with the same arguments.
     */
    fun resetLikeFreshInstall(
        context: Context,
        onComplete: ((Boolean) -> Unit)? = null,
    ) = Debug.resetLikeFreshInstall(context, onComplete)

    /** @see Debug.runConfigPreflightCheck */
    @Deprecated(
        message = "Use RevenueCatSDK.Debug.runConfigPreflightCheck",
        replaceWith = ReplaceWith("RevenueCatSDK.Debug.runConfigPreflightCheck()"),
    )
    /**
     * Delegates to Debug, so a report is also published to listeners.
     */
    fun runConfigPreflightCheck(): PreflightResult = Debug.runConfigPreflightCheck()

    // ── CRO analytics ───────────────────────────────────────────────────────

    /**
     * Call once per paywall impression. Dedupes accidental double-calls within 500ms for the same
     * [offeringId] + [paywallId] pair. Tag [paywallId] with `onboarding`, `main`, etc.
     */
    fun trackPaywallExposure(
        offeringId: String? = null,
        paywallId: String? = null,
    ) {
        // Throws when not built. A disabled RevenueCat silently ignores the exposure.
        ensureBuilt()
        if (!isRevenueCatEnabled()) return
        val dedupeKey = "$offeringId|$paywallId"
        val now = System.currentTimeMillis()
        // The check and the update happen together under the object lock, so two threads calling
        // at the same time cannot both pass the window test.
        synchronized(this) {
            if (dedupeKey == lastExposureKey &&
                now - lastExposureAtMs < EXPOSURE_DEDUPE_WINDOW_MS
            ) {
                timber.log.Timber.w(
                    "trackPaywallExposure ignored duplicate call within %dms " +
                        "offeringId=%s paywallId=%s",
                    EXPOSURE_DEDUPE_WINDOW_MS,
                    offeringId,
                    paywallId,
                )
                // The dropped call leaves lastExposureAtMs unchanged, so repeated calls every 300
                // ms are all dropped after the first one.
                return
            }
            lastExposureKey = dedupeKey
            lastExposureAtMs = now
        }
        // Only the cached snapshot is used; nothing is fetched here. A missing snapshot or an
        // unknown id falls back to the id-only params.
        val offering = offeringId?.let { cachedSnapshot()?.get(it) }
        val params =
            when {
                // The richest form is used first: the full Offering object, then the bare offering
                // id, then paywallId alone.
                offering != null -> CustomPaywallImpressionParams(paywallId, offering)
                offeringId != null -> CustomPaywallImpressionParams(paywallId, offeringId)
                else -> CustomPaywallImpressionParams(paywallId)
            }
        // Sends the impression directly through Purchases.sharedInstance.
        Purchases.sharedInstance.trackCustomPaywallImpression(params)
        timber.log.Timber.d(
            "trackPaywallExposure offeringId=%s paywallId=%s",
            offeringId,
            paywallId,
        )
    }

    /** Banner variant resolved from routing config. */
    fun getBannerVariantConfig(
        kind: BannerKind,
        configKey: String,
    ): BannerVariantConfig? {
        // Returns null before Koin is initialized, or when the chosen map has no entry for
        // configKey.
        if (!SdkKoin.isInitialized()) return null
        val config = SdkKoin.getKoin().get<RoutingResolver>().config()
        // Each BannerKind reads its own map in the routing config, so the same configKey can
        // resolve differently for each kind.
        return when (kind) {
            BannerKind.DISCOUNT -> config.discountBanners[configKey]
            BannerKind.PRO_CARD -> config.proCards[configKey]
            BannerKind.REMOVE_AD -> config.removeAdBanners[configKey]
        }
    }

    /**
     * Ad-monetization tracker. Returns `null` when RevenueCat is not enabled or the host app did not call
     * [Builder.setAdMonetizationEnabled].
     */
    fun adTracker(): AdRevenueTracker? =
        if (isRevenueCatEnabled() && adMonetizationEnabled) {
            // Each call creates a new AdRevenueTracker; no instance is cached on this object.
            AdRevenueTracker()
        } else {
            null
        }

    /** Forwards [event] to [adTracker]; logs and ignores it when no tracker is available. */
    fun trackAdEvent(event: AdEvent) {
        // Builds a tracker per event, following the same conditions as adTracker.
        val tracker = adTracker()
        if (tracker == null) {
            timber.log.Timber.d(
                "[RevenueCatSDK] trackAdEvent ignored event=%s — adTracker unavailable (setAdMonetizationEnabled not set, or RC not enabled)",
                event::class.simpleName,
            )
            // Without a tracker, the event is logged by class name only and dropped.
            return
        }
        tracker.track(event)
    }

    /**
     * Throws NotInitialized until build has set built. Many public methods call this before
     * anything else.
     */
    private fun ensureBuilt() {
        if (!built) {
            throw RevenueCatSdkError.NotInitialized()
        }
    }

    /**
     * Resolved from Koin on every call, so this requires an initialized container.
     */
    private fun router(): PaywallRouter = SdkKoin.getKoin().get<PaywallRouter>()

    /**
     * May return null when offerings have not been cached yet.
     */
    private fun cachedSnapshot(): Offerings? = SdkKoin.getKoin().get<OfferingsProvider>().cachedSnapshot()

    /**
     * Runs the config preflight check against the cached offerings snapshot, or reports why it cannot run.
     */
    private fun runConfigPreflightCheckInternal(): PreflightResult {
        // The checks run in this order. Uninitialized Koin and a disabled RevenueCat both give
        // NotConfigured, while a disabled preflight gives Disabled.
        if (!SdkKoin.isInitialized()) return PreflightResult.NotConfigured
        if (!preflightEnabled) return PreflightResult.Disabled
        if (!isRevenueCatEnabled()) return PreflightResult.NotConfigured
        // Uses only the cached snapshot, which may be null; how a null snapshot is handled is up
        // to the checker.
        return ConfigPreflightChecker.check(
            routing = SdkKoin.getKoin().get<RoutingResolver>(),
            offerings = SdkKoin.getKoin().get<OfferingsProvider>().cachedSnapshot(),
        )
    }

    private fun publishPreflightIfNeeded() {
        // Does nothing unless preflight, Koin and RevenueCat are all ready, and it is safe to call
        // on every routing or offerings update.
        if (!preflightEnabled || !SdkKoin.isInitialized() || !isRevenueCatEnabled()) return
        val result = runConfigPreflightCheckInternal()
        // Example: if findings were [a, b] and the new check again finds [a, b], nothing is sent.
        // A report with [a] is sent and becomes the new baseline.
        if (result is PreflightResult.Report && result.report.findings != lastHealthFindings) {
            lastHealthFindings = result.report.findings
            status().notifyConfigHealthReport(result.report)
        }
    }

    /**
     * Gives other code in this module the raw bundled JSON, or null when none was loaded.
     */
    internal fun bundledRoutingJsonFallback(): String? = bundledRoutingJson

    /**
     * Resolved from Koin on every call. Callers that may run before build check
     * SdkKoin.isInitialized first.
     */
    private fun status(): StatusRepository = SdkKoin.getKoin().get<StatusRepository>()

    /**
     * Debug-only surface helpers.
     *
     * Prefer this namespace over the deprecated top-level methods on [RevenueCatSDK].
     */
    object Debug {
        /**
         * Flat map for an overlay: each surface to "offering=..., placement=..., entitlement=..., mode=..., display=...".
         * Never call this from production.
         */
        fun getDebugAllSurfaces(): Map<String, String> = getDebugAllSurfacesInternal()

        /** Recent paywall-related log lines for a debug UI. */
        fun getOfferingLogTail(): List<String> = OfferingLogBuffer.snapshot()

        /** Clears [getOfferingLogTail] buffer. */
        fun clearOfferingLog() = OfferingLogBuffer.clear()

        /**
         * Debug / QA: treat the device like a **fresh identity**.
         *
         * - Logs out the current subscriber; when that fails (already anonymous), logs in a new `qa_` id instead.
         * - Clears paywall frequency-gate marks.
         * - Invalidates the offerings cache and fetches offerings again.
         * - Finishes with a CustomerInfo refresh and reports its result to [onComplete].
         *
         * **Not for production.**
         */
        fun resetLikeFreshInstall(
            context: Context,
            onComplete: ((Boolean) -> Unit)? = null,
        ) {
            // Delegates to resetLikeFreshInstallInternal, which performs the build and enabled
            // checks.
            resetLikeFreshInstallInternal(context, onComplete)
        }

        /**
         * Runs the config preflight check and publishes a report to listeners when one is produced.
         */
        fun runConfigPreflightCheck(): PreflightResult {
            // Unlike publishPreflightIfNeeded, every Report is published, even when its findings
            // are unchanged, and lastHealthFindings is left untouched.
            val result = runConfigPreflightCheckInternal()
            if (result is PreflightResult.Report) {
                status().notifyConfigHealthReport(result.report)
            }
            return result
        }
    }

    /**
     * Order: reset identity, clear frequency marks, invalidate and refetch offerings, then refresh
     * CustomerInfo. onComplete receives false if RevenueCat is disabled or both identity steps
     * fail.
     */
    private fun resetLikeFreshInstallInternal(
        context: Context,
        onComplete: ((Boolean) -> Unit)? = null,
    ) {
        ensureBuilt()
        if (!isRevenueCatEnabled()) {
            onComplete?.invoke(false)
            return
        }
        // The application context is kept, so the later refresh does not hold onto an activity.
        val app = context.applicationContext
        val offerings = SdkKoin.getKoin().get<OfferingsProvider>()
        Timber.tag("RcOffering").i(
            "resetLikeFreshInstall start appUserId=%s",
            identity().getAppUserId() ?: "(none)",
        )

        // Runs only after an identity change has succeeded. Frequency marks and the offerings
        // cache are cleared for the new identity.
        fun finishAfterIdentityReset() {
            SdkKoin.getKoin().get<PaywallFrequencyGate>().clearAll()
            offerings.invalidate()
            // Whether this fetch succeeds or fails, CustomerInfo is refreshed next, and its result
            // is what onComplete receives.
            offerings.fetch(
                forceRefresh = true,
                onReady = {
                    refreshCustomerInfo(app) { ok ->
                        Timber.tag("RcOffering").i(
                            "resetLikeFreshInstall done appUserId=%s customerOk=%b",
                            identity().getAppUserId() ?: "(none)",
                            ok,
                        )
                        // The offerings fetch result is not reported; only the CustomerInfo
                        // refresh decides the Boolean.
                        onComplete?.invoke(ok)
                    }
                },
                onError = {
                    refreshCustomerInfo(app) { ok ->
                        onComplete?.invoke(ok)
                    }
                },
            )
        }

        // logOut is tried first. If it fails, a random qa_ id is logged in instead, and the reset
        // is abandoned only if that also fails.
        identity().logOut(
            onSuccess = {
                Timber.tag("RcOffering").i("resetLikeFreshInstall: logOut → new anonymous")
                finishAfterIdentityReset()
            },
            onError = {
                val freshId = "qa_${UUID.randomUUID()}"
                identity().logIn(
                    appUserId = freshId,
                    onSuccess = {
                        Timber.tag("RcOffering").i("resetLikeFreshInstall: already anonymous → logIn %s", freshId)
                        finishAfterIdentityReset()
                    },
                    onError = { err ->
                        Timber.tag("RcOffering").w("resetLikeFreshInstall failed: %s", err.message)
                        onComplete?.invoke(false)
                    },
                )
            },
        )
    }
}
