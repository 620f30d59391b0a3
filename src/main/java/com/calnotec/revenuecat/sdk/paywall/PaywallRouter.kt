/*
 * Decides whether a paywall may be shown for a surface key and, if so, fetches offerings, picks
 * one, checks ownership and hands it to a presenter chosen by mode. tryShow runs the synchronous
 * checks (SDK enabled, routing opt-in, frequency gate) and returns false when one blocks.
 * Otherwise it starts an offerings fetch and returns true, and all later results arrive only
 * through the callbacks. presentWithOfferings resolves the offering and asks RevenueCat for
 * CustomerInfo to skip the paywall when the content is already owned, and showPaywall records the
 * impression and delegates to the presenter. Lifecycle events go to statusRepository through
 * emitEvent, and outcomes also go to purchaseEventBridge through dispatchOutcome.
 */
package com.calnotec.revenuecat.sdk.paywall

import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.api.LaunchOrigin
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PresentationMode
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkError
import com.calnotec.revenuecat.sdk.api.Surface
import com.calnotec.revenuecat.sdk.bridge.PurchaseEventBridge
import com.calnotec.revenuecat.sdk.frequency.PaywallFrequencyGate
import com.calnotec.revenuecat.sdk.offerings.OfferingResolver
import com.calnotec.revenuecat.sdk.offerings.OfferingsDiagnostics
import com.calnotec.revenuecat.sdk.offerings.OfferingsProvider
import com.calnotec.revenuecat.sdk.offerings.asLookup
import com.calnotec.revenuecat.sdk.paywall.presenter.PaywallPresenterRegistry
import com.calnotec.revenuecat.sdk.routing.RoutingResolver
import com.calnotec.revenuecat.sdk.routing.SurfaceRouting
import com.calnotec.revenuecat.sdk.sync.StatusRepository
import com.calnotec.revenuecat.sdk.sync.SyncSource
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import timber.log.Timber

/**
 * Entry for showing paywalls: applies routing, frequency capping and an ownership check
 * before presenting, and reports outcomes and lifecycle events.
 */
internal class PaywallRouter(
    private val routingResolver: RoutingResolver,
    private val offeringsProvider: OfferingsProvider,
    private val presenterRegistry: PaywallPresenterRegistry,
    private val statusRepository: StatusRepository,
    private val purchaseEventBridge: PurchaseEventBridge,
    private val frequencyGate: PaywallFrequencyGate,
    private val isRevenueCatEnabled: () -> Boolean,
) {

    /**
     * Returns false only when a synchronous check blocks. True means only that an offerings fetch
     * was started: the paywall may still fail to resolve, be skipped as already owned or be
     * dismissed, and those results arrive later through onOutcome, onError and onDone.
     */
    fun tryShow(
        activity: FragmentActivity,
        surfaceKey: String,
        origin: LaunchOrigin = LaunchOrigin.MAIN_SURFACE,
        mode: PresentationMode? = null,
        placementId: String? = null,
        onDone: ((Boolean) -> Unit)? = null,
        onOutcome: ((PaywallOutcome) -> Unit)? = null,
        onError: ((RevenueCatSdkError) -> Unit)? = null,
    ): Boolean {
        // Names the emitted events only; routing, frequency capping and errors stay keyed by
        // surfaceKey. For example, placementId "  promo " gives "promo", while null, "" or "   "
        // falls back to surfaceKey.
        val logicalSurface =
            placementId?.trim()?.takeIf { it.isNotBlank() } ?: surfaceKey
        // Checked before routing so that a disabled SDK touches no routing or frequency state;
        // this path and the routing check below report through onError only and do not call
        // onDone.
        if (!isRevenueCatEnabled()) {
            emitEvent(
                logicalSurface,
                surfaceKey,
                PaywallEventNames.Lifecycle.ERROR,
                mapOf("reason" to "not_configured"),
            )
            onError?.invoke(RevenueCatSdkError.NotConfigured())
            return false
        }

        // Routing is looked up by surfaceKey, not by the placement override, so placementId
        // changes event names but not which routing applies.
        val routing = routingResolver.routing(surfaceKey)
        if (!routing.useRc) {
            emitEvent(
                logicalSurface,
                surfaceKey,
                PaywallEventNames.Lifecycle.ERROR,
                mapOf("reason" to "surface_not_configured"),
            )
            onError?.invoke(RevenueCatSdkError.SurfaceNotConfigured(surfaceKey))
            return false
        }

        val display = routing.display
        // Consulted before any fetch, so a capped surface makes no network call.
        if (!frequencyGate.allowOrTrackMiss(surfaceKey, display)) {
            Timber.tag("RcOffering").i("frequency block surface=%s display=%d", surfaceKey, display)
            // The skip is fanned out here by hand instead of through dispatchOutcome, so the extra
            // map carries display instead of productId; callbacks then fire in the order
            // onOutcome, onError, onDone(false).
            val outcome = PaywallOutcome.SkippedByFrequency(surfaceKey, display)
            statusRepository.notifyPaywallOutcome(outcome)
            purchaseEventBridge.onPaywallOutcome(outcome)
            statusRepository.notifyPaywallEvent(
                PaywallEventNames.build(logicalSurface, PaywallEventNames.Lifecycle.SKIPPED_BY_FREQUENCY),
                mapOf("surfaceKey" to surfaceKey, "display" to display),
            )
            onOutcome?.invoke(outcome)
            onError?.invoke(RevenueCatSdkError.DisplayGated(surfaceKey, display))
            onDone?.invoke(false)
            return false
        }

        // An explicit mode from the caller wins over the mode stored in routing.
        val presentationMode = mode ?: routing.presentationMode
        val effectivePlacement = routing.effectivePlacementId
        // A non-blank effective placement forces a fresh fetch; an empty placement lets the
        // provider serve what it already has.
        val useFetchPlacement = effectivePlacement.isNotBlank()
        OfferingsDiagnostics.logResolveStart(
            surfaceKey = surfaceKey,
            offeringId = routing.offeringId,
            placementId = effectivePlacement,
            mode = presentationMode.name,
            forceRefresh = useFetchPlacement,
        )

        // The activity is captured by these callbacks and used whenever the provider calls back.
        offeringsProvider.fetch(
            forceRefresh = useFetchPlacement,
            onReady = { offerings ->
                OfferingsDiagnostics.logSurfacePlacementDump(surfaceKey, effectivePlacement, offerings)
                presentWithOfferings(
                    activity = activity,
                    offerings = offerings,
                    surfaceKey = surfaceKey,
                    routing = routing,
                    origin = origin,
                    mode = presentationMode,
                    logicalSurface = logicalSurface,
                    onDone = onDone,
                    onOutcome = onOutcome,
                    onError = onError,
                )
            },
            onError = { err ->
                Timber.tag("RcOffering").w("offerings fetch failed surface=%s: %s", surfaceKey, err.message)
                emitEvent(
                    logicalSurface,
                    surfaceKey,
                    PaywallEventNames.Lifecycle.ERROR,
                    mapOf("reason" to "offerings_fetch_failed", "message" to err.message),
                )
                onError?.invoke(
                    RevenueCatSdkError.OfferingsFetchFailed(
                        Exception(err.message),
                    ),
                )
                onDone?.invoke(false)
            },
        )
        // Reached as soon as the fetch is started, before either callback has run.
        return true
    }

    /**
     * Runs only from the fetch success callback, and recomputes placement and display from the
     * same routing snapshot that tryShow used.
     */
    private fun presentWithOfferings(
        activity: FragmentActivity,
        offerings: Offerings,
        surfaceKey: String,
        routing: SurfaceRouting,
        origin: LaunchOrigin,
        mode: PresentationMode,
        logicalSurface: String,
        onDone: ((Boolean) -> Unit)?,
        onOutcome: ((PaywallOutcome) -> Unit)?,
        onError: ((RevenueCatSdkError) -> Unit)?,
    ) {
        val effectivePlacement = routing.effectivePlacementId
        val entitlementId = routing.entitlementId
        val display = routing.display
        // Resolution works on a lookup view of the offerings. The result carries the chosen
        // identifier (null when nothing matched), whether the placement path was used, and where
        // the placement key came from, all of which go into the diagnostics log.
        val resolved = OfferingResolver.resolve(
            offerings.asLookup(),
            routing.offeringId,
            effectivePlacement,
        )
        val offeringId = resolved.offeringIdentifier
        OfferingsDiagnostics.logResolveResult(
            surfaceKey = surfaceKey,
            offeringId = routing.offeringId,
            placementId = effectivePlacement,
            usedPlacement = resolved.usedPlacement,
            resolved = offeringId,
            offerings = offerings,
            placementKeyInMapOverride = resolved.placementKeyInMap,
            placementSource = resolved.placementSource,
        )
        // A null identifier ends the flow with onError followed by onDone(false); the frequency
        // gate has not recorded a show at this point.
        if (offeringId == null) {
            emitEvent(
                logicalSurface,
                surfaceKey,
                PaywallEventNames.Lifecycle.ERROR,
                mapOf("reason" to "offering_unresolved"),
            )
            onError?.invoke(
                RevenueCatSdkError.OfferingUnresolved(
                    requestedOfferingId = routing.offeringId,
                    requestedPlacementId = effectivePlacement,
                    availableOfferings = offerings.all.keys,
                    reason =
                        if (resolved.usedPlacement && effectivePlacement.isNotBlank()) {
                            OfferingsDiagnostics.placementMissDetail(offerings, effectivePlacement.trim())
                        } else {
                            null
                        },
                ),
            )
            onDone?.invoke(false)
            return
        }
        // If the resolved identifier is not in the map, the current offering is used instead, so
        // the offering shown can differ from the resolved identifier; later logs and events use
        // offering.identifier.
        val offering =
            offerings.getOffering(offeringId) ?: offerings.current
        // Only reached when the resolved id is missing and there is also no current offering;
        // reported the same way as an unresolved id, but without a reason.
        if (offering == null) {
            Timber.tag("RcOffering").w(
                "resolve FAIL surface=%s id=%s was resolved but getOffering/current both null",
                surfaceKey,
                offeringId,
            )
            emitEvent(
                logicalSurface,
                surfaceKey,
                PaywallEventNames.Lifecycle.ERROR,
                mapOf("reason" to "offering_unresolved"),
            )
            onError?.invoke(
                RevenueCatSdkError.OfferingUnresolved(
                    requestedOfferingId = routing.offeringId,
                    requestedPlacementId = effectivePlacement,
                    availableOfferings = offerings.all.keys,
                ),
            )
            onDone?.invoke(false)
            return
        }
        Timber.tag("RcOffering").i(
            "present surface=%s mode=%s offering=%s entitlement_id=%s origin=%s",
            surfaceKey,
            mode.name,
            offering.identifier,
            entitlementId.ifBlank { "(none)" },
            origin,
        )
        // Attaching the host can yield null; the repository is then simply not handed over, and
        // presentation continues anyway.
        val host = PaywallHostFragment.getOrAttach(activity)
        host?.statusRepository = statusRepository

        // A stable reference to the non-null offering for use inside the asynchronous CustomerInfo
        // callbacks.
        val offeringForPaywall = offering
        // Ownership gate: on failure the paywall is still shown, so an unreachable CustomerInfo
        // never blocks a sale. On success the repository is synced with the fresh info before
        // evaluating, so status is updated even when the paywall is skipped.
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = { _ ->
                // CustomerInfo fetch failed: show the paywall anyway.
                Timber.tag("RcOffering").w(
                    "ownership gate CustomerInfo failed surface=%s — showing paywall",
                    surfaceKey,
                )
                showPaywall(
                    display = display,
                    offering = offeringForPaywall,
                    mode = mode,
                    activity = activity,
                    routing = routing,
                    surfaceKey = surfaceKey,
                    origin = origin,
                    logicalSurface = logicalSurface,
                    onOutcome = onOutcome,
                    onDone = onDone,
                    onError = onError,
                )
            },
            onSuccess = { info ->
                statusRepository.sync(activity.applicationContext, info, SyncSource.VERIFY)
                val duplicate = OfferingPurchaseGateMapper.evaluate(
                    offering = offeringForPaywall,
                    info = info,
                    surfaceEntitlementId = entitlementId,
                )
                if (duplicate != null) {
                    // A non-null result means the offering's product or the surface entitlement is
                    // already active, per OfferingPurchaseGateMapper.
                    Timber.tag("RcOffering").i(
                        "skip AlreadyOwned surface=%s offering=%s product=%s entitlement=%s viaSurface=%b",
                        surfaceKey,
                        offeringForPaywall.identifier,
                        duplicate.productId,
                        duplicate.entitlementId,
                        duplicate.viaSurfaceEntitlement,
                    )
                    // AlreadyOwned goes through dispatchOutcome and so completes with
                    // onDone(true); the frequency gate does not record a show on this path.
                    dispatchOutcome(
                        outcome = PaywallOutcome.AlreadyOwned(
                            surfaceKey = surfaceKey,
                            productId = duplicate.productId,
                            entitlementId = duplicate.entitlementId,
                        ),
                        surfaceKey = surfaceKey,
                        logicalSurface = logicalSurface,
                        origin = origin,
                        onOutcome = onOutcome,
                        onDone = onDone,
                    )
                    // Leaves only the success lambda so that showPaywall below is skipped.
                    return@getCustomerInfoWith
                }
                showPaywall(
                    display = display,
                    offering = offeringForPaywall,
                    mode = mode,
                    activity = activity,
                    routing = routing,
                    surfaceKey = surfaceKey,
                    origin = origin,
                    logicalSurface = logicalSurface,
                    onOutcome = onOutcome,
                    onDone = onDone,
                    onError = onError,
                )
            },
        )
    }

    /**
     * The show is recorded and SHOWN is emitted before the presenter runs, so a presenter failure
     * still counts against the frequency cap and is followed by an ERROR event.
     */
    private fun showPaywall(
        display: Int,
        offering: Offering,
        mode: PresentationMode,
        activity: FragmentActivity,
        routing: SurfaceRouting,
        surfaceKey: String,
        origin: LaunchOrigin,
        logicalSurface: String,
        onOutcome: ((PaywallOutcome) -> Unit)?,
        onDone: ((Boolean) -> Unit)?,
        onError: ((RevenueCatSdkError) -> Unit)?,
    ) {
        frequencyGate.recordShown(surfaceKey, display)
        emitEvent(
            logicalSurface,
            surfaceKey,
            PaywallEventNames.Lifecycle.SHOWN,
            mapOf("offeringId" to offering.identifier),
        )
        // The presenter is picked by mode. Its outcomes share dispatchOutcome with the
        // AlreadyOwned path.
        presenterRegistry.presenterFor(mode).present(
            activity = activity,
            offering = offering,
            routing = routing,
            surfaceKey = surfaceKey,
            origin = origin,
            onOutcome = { outcome ->
                dispatchOutcome(
                    outcome = outcome,
                    surfaceKey = surfaceKey,
                    logicalSurface = logicalSurface,
                    origin = origin,
                    onOutcome = onOutcome,
                    onDone = onDone,
                )
            },
            onError = { throwable ->
                emitEvent(
                    logicalSurface,
                    surfaceKey,
                    PaywallEventNames.Lifecycle.ERROR,
                    mapOf("reason" to "present_failed", "message" to throwable.message),
                )
                onError?.invoke(
                    (throwable as? RevenueCatSdkError)
                        ?: RevenueCatSdkError.FragmentAttachFailed(throwable.message ?: "present failed"),
                )
                onDone?.invoke(false)
            },
        )
    }

    /**
     * Single exit for every outcome that is not a frequency skip. The order is repository, bridge,
     * lifecycle event, onOutcome and then onDone, so listeners see the state update before the
     * caller is told the result.
     */
    private fun dispatchOutcome(
        outcome: PaywallOutcome,
        surfaceKey: String,
        logicalSurface: String,
        origin: LaunchOrigin,
        onOutcome: ((PaywallOutcome) -> Unit)?,
        onDone: ((Boolean) -> Unit)?,
    ) {
        statusRepository.notifyPaywallOutcome(outcome)
        purchaseEventBridge.onPaywallOutcome(outcome)
        // An exhaustive when expression with no else branch, so adding a PaywallOutcome subtype
        // will not compile until it is mapped here and in the onDone split below.
        val lifecycle = when (outcome) {
            is PaywallOutcome.Purchased -> PaywallEventNames.Lifecycle.PURCHASED
            is PaywallOutcome.Restored -> PaywallEventNames.Lifecycle.RESTORED
            is PaywallOutcome.AlreadyOwned -> PaywallEventNames.Lifecycle.ALREADY_OWNED
            is PaywallOutcome.Dismissed -> PaywallEventNames.Lifecycle.DISMISSED
            is PaywallOutcome.SkippedByFrequency -> PaywallEventNames.Lifecycle.SKIPPED_BY_FREQUENCY
        }
        // Only outcomes that involve a product have an id; for Dismissed and SkippedByFrequency
        // the map still gets a "productId" key whose value is null.
        val productId = when (outcome) {
            is PaywallOutcome.Purchased -> outcome.productId
            is PaywallOutcome.Restored -> outcome.productId
            is PaywallOutcome.AlreadyOwned -> outcome.productId
            else -> null
        }
        emitEvent(
            logicalSurface,
            surfaceKey,
            lifecycle,
            mapOf("productId" to productId),
        )
        onOutcome?.invoke(outcome)
        // Purchased, Restored and AlreadyOwned count as success, so onDone(true) means the user
        // has the content now, not that a purchase was made.
        when (outcome) {
            is PaywallOutcome.Purchased,
            is PaywallOutcome.Restored,
            is PaywallOutcome.AlreadyOwned,
            -> onDone?.invoke(true)
            is PaywallOutcome.Dismissed,
            is PaywallOutcome.SkippedByFrequency,
            -> {
                // SkippedByFrequency is listed for completeness; tryShow reports frequency skips
                // directly and never passes them here.
                Timber.d("Paywall outcome=%s surface=%s origin=%s", outcome, surfaceKey, origin)
                onDone?.invoke(false)
            }
        }
    }

    /**
     * The event name is built from logicalSurface, while the real surfaceKey always rides in the
     * extra map.
     */
    private fun emitEvent(
        logicalSurface: String,
        surfaceKey: String,
        lifecycle: PaywallEventNames.Lifecycle,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        // The surfaceKey pair is added last, so it replaces any "surfaceKey" entry the caller put
        // in extra.
        statusRepository.notifyPaywallEvent(
            PaywallEventNames.build(logicalSurface, lifecycle),
            extra + ("surfaceKey" to surfaceKey),
        )
    }

    /**
     * Convenience overload that maps a typed Surface to its routing key and keeps every other
     * argument and default unchanged.
     */
    fun tryShowSurface(
        activity: FragmentActivity,
        surface: Surface,
        origin: LaunchOrigin = LaunchOrigin.MAIN_SURFACE,
        mode: PresentationMode? = null,
        placementId: String? = null,
        onDone: ((Boolean) -> Unit)? = null,
        onOutcome: ((PaywallOutcome) -> Unit)? = null,
        onError: ((RevenueCatSdkError) -> Unit)? = null,
    ): Boolean = tryShow(
        activity = activity,
        surfaceKey = surface.routingKey,
        origin = origin,
        mode = mode,
        placementId = placementId,
        onDone = onDone,
        onOutcome = onOutcome,
        onError = onError,
    )
}
