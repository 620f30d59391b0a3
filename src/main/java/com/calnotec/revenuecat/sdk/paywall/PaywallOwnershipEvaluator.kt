/*
 * Decides for a surface key whether a paywall must be shown, reporting a PaywallOwnership through
 * onResult. check reads the routing, then fetches offerings, from the network when forced or
 * placement-routed. evaluateWithOfferings resolves the offering, loads customer info, seeds the
 * status cache and asks OfferingPurchaseGateMapper whether the customer already owns the product.
 * Each failure path reports Unavailable with a specific error.
 */
package com.calnotec.revenuecat.sdk.paywall

import android.content.Context

import com.calnotec.revenuecat.sdk.api.PaywallOwnership
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkError
import com.calnotec.revenuecat.sdk.offerings.OfferingResolver
import com.calnotec.revenuecat.sdk.offerings.OfferingsProvider
import com.calnotec.revenuecat.sdk.offerings.asLookup
import com.calnotec.revenuecat.sdk.routing.RoutingResolver
import com.calnotec.revenuecat.sdk.sync.StatusRepository
import com.calnotec.revenuecat.sdk.sync.SyncSource
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

/**
 * Decides whether a surface needs a paywall or its product is already owned: resolves the
 * surface routing and offering, then checks the customer's entitlements via
 * [OfferingPurchaseGateMapper].
 */
internal class PaywallOwnershipEvaluator(
	private val routingResolver: RoutingResolver,
	private val offeringsProvider: OfferingsProvider,
	private val statusRepository: StatusRepository,
) {
	fun check(
		context: Context,
		surfaceKey: String,
		forceRefresh: Boolean,
		onResult: (PaywallOwnership) -> Unit,
	) {
		val routing = routingResolver.routing(surfaceKey)
		// Surfaces not routed through RevenueCat stop here, before any network call.
		if (!routing.useRc) {
			onResult(PaywallOwnership.Unavailable(RevenueCatSdkError.SurfaceNotConfigured(surfaceKey)))
			return
		}
		val effectivePlacementId = routing.effectivePlacementId
		// A placement-routed key always re-fetches offerings.
		val needsNetwork = forceRefresh || effectivePlacementId.isNotBlank()
		// The offerings error keeps only the message, wrapped in a new Exception.
		offeringsProvider.fetch(
			forceRefresh = needsNetwork,
			onReady = { offerings ->
				evaluateWithOfferings(context, surfaceKey, routing.offeringId, effectivePlacementId,
					routing.entitlementId, offerings, onResult)
			},
			onError = { t ->
				onResult(PaywallOwnership.Unavailable(RevenueCatSdkError.OfferingsFetchFailed(Exception(t.message))))
			},
		)
	}

	private fun evaluateWithOfferings(
		context: Context,
		surfaceKey: String,
		offeringId: String,
		placementId: String,
		entitlementId: String,
		offerings: Offerings,
		onResult: (PaywallOwnership) -> Unit,
	) {
		// A null identifier means neither the offering id nor the placement resolved against the
		// fetched offerings.
		val resolution = OfferingResolver.resolve(offerings.asLookup(), offeringId, placementId)
		val offeringIdentifier = resolution.offeringIdentifier
		if (offeringIdentifier == null) {
			onResult(
				PaywallOwnership.Unavailable(
					RevenueCatSdkError.OfferingUnresolved(offeringId, placementId, offerings.all.keys),
				),
			)
			return
		}
		// An identifier missing from the offerings falls back to the current offering, and only a
		// missing current offering fails.
		val offering = offerings.getOffering(offeringIdentifier) ?: offerings.current
		if (offering == null) {
			onResult(
				PaywallOwnership.Unavailable(
					RevenueCatSdkError.OfferingUnresolved(offeringId, placementId, offerings.all.keys),
				),
			)
			return
		}
		// A failed customer-info lookup is reported as OfferingsFetchFailed as well; on success,
		// the status cache is synced before the gate is evaluated.
		Purchases.sharedInstance.getCustomerInfoWith(
			onError = { error ->
				onResult(PaywallOwnership.Unavailable(RevenueCatSdkError.OfferingsFetchFailed(Exception(error.message))))
			},
			onSuccess = { ci ->
				statusRepository.sync(context.applicationContext, ci, SyncSource.VERIFY) // seed status cache
				val gate = OfferingPurchaseGateMapper.evaluate(offering, ci, entitlementId)
				if (gate != null) {
					// A non-null gate means the product is owned, and its product and entitlement
					// ids come from the gate.
					onResult(
						PaywallOwnership.AlreadyOwned(
							productId = gate.productId,
							entitlementId = gate.entitlementId,
							offeringIdentifier = offering.identifier,
						),
					)
				} else {
					// Reports the identifier of the offering actually used, which differs from the
					// resolved one when the current offering was the fallback.
					onResult(PaywallOwnership.NeedsPaywall(offeringIdentifier = offering.identifier))
				}
			},
		)
	}
}
