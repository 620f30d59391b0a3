/*
 * Covers the purchase side of the SDK against Store: resolving offerings by id or placement,
 * pricing phases, direct purchases, restore, ownership checks, listener fan-out, coin packs,
 * exposure tracking and offering refresh. Store's scripted answers drive every case. With nothing
 * scripted a purchase fails; after cancelNextPurchase it is dismissed; after approveNextPurchase
 * it goes through. ownOnAccount and expire change what the account holds, and offeringsFile
 * decides whether a catalog can be fetched. The tests run idle before reading what the callbacks
 * collected.
 */
package com.calnotec.revenuecat.sdk

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.RcTestSdk.idle
import com.calnotec.revenuecat.sdk.RcTestSdk.listening
import com.calnotec.revenuecat.sdk.api.CoinPackInfo
import com.calnotec.revenuecat.sdk.api.CoinPurchaseResult
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PaywallOwnership
import com.calnotec.revenuecat.sdk.api.PricingInfo
import com.calnotec.revenuecat.sdk.api.PricingPhaseInfo
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkError
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkListener
import com.calnotec.revenuecat.sdk.api.SubscriptionStatus
import com.calnotec.revenuecat.sdk.paywall.PaywallHostFragment
import com.calnotec.revenuecat.sdk.api.Surface
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.paywalls.events.CustomPaywallImpressionParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private lateinit var app: Application
    private lateinit var activity: FragmentActivity
    private val outcomes = mutableListOf<PaywallOutcome>()
    private val errors = mutableListOf<RevenueCatSdkError>()

    @Before
    fun setUp() {
        app = RcTestSdk.start()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Wraps purchaseProduct with the shared callbacks and runs idle, so each purchase has settled
     * before the next step scripts Store again.
     */
    private fun buy(offeringId: String, productId: String) {
        RevenueCatSDK.purchaseProduct(activity, offeringId, productId, onOutcome = { outcomes += it }, onError = { errors += it })
        idle()
    }

    @Test
    fun offeringsResolveByIdOrPlacementWithoutFallthrough() {
        // Keyed by "offering|placement". Each value is either the list of product ids or the error
        // message, so one map compares successes and failures together.
        val got = mutableMapOf<String, Any>()
        fun packages(offeringId: String, placementId: String) = RevenueCatSDK.getOfferingPackages(
            offeringId, placementId,
            onReady = { got["$offeringId|$placementId"] = it.map { p -> p.productId } },
            onError = { got["$offeringId|$placementId"] = it.message!! },
        )
        packages("default", "")
        packages("discount", "")
        packages("nope", "")
        packages("remove_ads", "home") // mapped placement wins over the offering id
        packages("discount", "paused") // placement mapped to no offering: no fallthrough to offering_id
        packages("", "unmapped") // RevenueCat's fallback offering
        idle()
        // Both error messages list the available offerings in alphabetical order: coins, default,
        // discount, remove_ads.
        assertEquals(
            mapOf(
                "default|" to listOf("premium_monthly", "premium_yearly"),
                "discount|" to listOf("premium_yearly"),
                "nope|" to "Offering not found: offering_id='nope'. Available: coins,default,discount,remove_ads",
                "remove_ads|home" to listOf("premium_yearly"),
                "discount|paused" to "No offering for placement_id='paused' (no fallthrough to offering_id). Available: coins,default,discount,remove_ads",
                "|unmapped" to listOf("premium_monthly", "premium_yearly"),
            ),
            got,
        )
    }

    @Test
    fun pricingReportsTheFreeTrialPhase() {
        val got = mutableListOf<Any>()
        RevenueCatSDK.getOfferingPricingInfo("default", "premium_monthly", onReady = { got += it }, onError = { got += it })
        RevenueCatSDK.getOfferingPricingInfo("default", "remove_ads", onReady = { got += it }, onError = { got += it })
        idle()
        // premium_monthly has two phases: a free 7-day trial at 0 micros, then 4,990,000 micros
        // ($4.99) per month.
        val phases = listOf(
            PricingPhaseInfo("$0.00", 0, "USD", "DAY", 7, isFreeTrial = true),
            PricingPhaseInfo("$4.99", 4_990_000, "USD", "MONTH", 1, isFreeTrial = false),
        )
        assertEquals(PricingInfo("premium_monthly", "$4.99", 4.99, "USD", true, phases), got[0])
        // remove_ads is not a package of the default offering, whose packages are only
        // premium_monthly and premium_yearly, so pricing fails with OfferingUnresolved.
        assertTrue(got[1] is RevenueCatSdkError.OfferingUnresolved)
    }

    @Test
    fun directPurchaseIsRefusedUntilTheStoreIsPaidThenEntitlementStateFollows() {
        // Locks "export" behind the Premium entitlement, so isFeatureUnlocked follows the
        // purchase.
        RevenueCatSDK.updateRoutingConfig("""{"feature_locks":{"export":"Premium"}}""")
        buy("default", "premium_monthly")
        // Nothing was scripted, so this first attempt ends as an error rather than an outcome.
        assertTrue(errors.single() is RevenueCatSdkError.PurchaseFailed)
        Store.cancelNextPurchase()
        // A cancelled purchase reports Dismissed with the offering id and adds no error.
        buy("default", "premium_monthly")
        assertFalse(RevenueCatSDK.isPremiumUser(app))
        assertFalse(RevenueCatSDK.isFeatureUnlocked(app, "export"))

        Store.approveNextPurchase()
        buy("default", "premium_monthly")
        // Two outcomes, from the cancel and from the approved buy, and still only the single error
        // from the unscripted attempt.
        assertEquals(listOf(PaywallOutcome.Dismissed("default"), PaywallOutcome.Purchased("default", "premium_monthly")), outcomes)
        assertEquals(1, errors.size)
        assertTrue(RevenueCatSDK.isPremiumUser(app))
        assertFalse(RevenueCatSDK.isRemoveAdsPurchased(app))
        assertEquals(SubscriptionStatus.Active("premium_monthly"), RevenueCatSDK.getSubscriptionStatus(app))
        assertEquals(setOf("Premium"), RevenueCatSDK.getActiveEntitlementIds(app))
        assertTrue(RevenueCatSDK.hasEntitlement(app, "Premium"))
        assertTrue(RevenueCatSDK.isFeatureUnlocked(app, "export"))
        // The observe flows already hold the new state through value once idle has run.
        assertTrue(RevenueCatSDK.observePremium().value)
        assertEquals(SubscriptionStatus.Active("premium_monthly"), RevenueCatSDK.observeSubscriptionStatus().value)
        assertEquals(setOf("Premium"), RevenueCatSDK.observeActiveEntitlements().value)
    }

    @Test
    fun restoreSucceedsOnlyWithPurchasesOnTheStoreAccount() {
        val results = mutableListOf<Boolean>()
        // Nothing is owned yet, so the first restore reports false.
        RevenueCatSDK.restore(app) { results += it }
        idle()
        Store.ownOnAccount("remove_ads")
        RevenueCatSDK.restore(app) { results += it }
        idle()
        assertEquals(listOf(false, true), results)
        assertTrue(RevenueCatSDK.isRemoveAdsPurchased(app))
        assertTrue(RevenueCatSDK.observeRemoveAds().value)
    }

    @Test
    fun ownershipCheckAndTheRouterSkipAnOwnedOffering() {
        val results = mutableMapOf<String, PaywallOwnership>()
        // MAIN routes to the default offering, so before any purchase the check asks for a
        // paywall.
        RevenueCatSDK.checkPaywallOwnership(app, Surface.MAIN) { results["before"] = it }
        // A key with no routing entry comes back as Unavailable carrying SurfaceNotConfigured.
        RevenueCatSDK.checkPaywallOwnership(app, "not_routed") { results["unrouted"] = it }
        idle()
        Store.approveNextPurchase()
        buy("default", "premium_yearly")
        RevenueCatSDK.checkPaywallOwnership(app, Surface.MAIN) { results["after"] = it }
        idle()
        assertEquals(PaywallOwnership.NeedsPaywall("default"), results["before"])
        assertTrue((results["unrouted"] as PaywallOwnership.Unavailable).error is RevenueCatSdkError.SurfaceNotConfigured)
        // After premium_yearly is bought, the check names the product, its entitlement and the
        // offering.
        assertEquals(PaywallOwnership.AlreadyOwned("premium_yearly", "Premium", "default"), results["after"])

        outcomes.clear()
        // showMainPaywall still returns true, but it reports AlreadyOwned straight away because
        // the router's check finds the purchase.
        assertTrue(RevenueCatSDK.showMainPaywall(activity, onOutcome = { outcomes += it }))
        idle()
        assertEquals(listOf(PaywallOutcome.AlreadyOwned("main_paywall", "premium_yearly", "Premium")), outcomes)

        // bought between the router's check and the paywall's own, as the screen closes: still owned
        RevenueCatSDK.updateRoutingConfig("""{"surfaces":{"main_paywall":{"offering_id":"default","entitlement_id":"Premium"}}}""")
        // Expiring premium_yearly leaves Premium inactive, so the router lets the next paywall
        // launch.
        Store.expire("premium_yearly")
        idle()
        outcomes.clear()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Read before the show, so the loop below can tell when the host fragment has launched.
        val launches = PaywallHostFragment.launchSequence
        assertTrue(RevenueCatSDK.showMainPaywall(screen.get(), onOutcome = { outcomes += it }))
        // Runs main-looper tasks one at a time, at most 20, and stops as soon as launchSequence
        // moves. The purchase below therefore lands after the launch but before the paywall's own
        // ownership check.
        repeat(20) { if (PaywallHostFragment.launchSequence == launches) shadowOf(Looper.getMainLooper()).runOneTask() }
        Store.approveNextPurchase()
        RevenueCatSDK.purchaseProduct(activity, "default", "premium_monthly", onOutcome = {}, onError = {})
        // The screen is destroyed before idle, so the outcome must be reported even though its
        // host is gone.
        screen.pause().stop().destroy()
        idle()
        assertEquals(PaywallOutcome.AlreadyOwned("main_paywall", "premium_monthly", "Premium"), outcomes.first())
    }

    @Test
    fun statusChangesFanOutToListenersUntilRemoved() {
        // one that leaves in its own callback, ahead of the recorder
        RevenueCatSDK.addListener(object : RevenueCatSdkListener {
            // This listener removes itself while the SDK is notifying listeners, and the recorder
            // after it must still receive removeAds.
            override fun onRemoveAdsPurchased() = RevenueCatSDK.removeListener(this)
        })
        // listening removes the recorder when the block ends, so the lines list it returns stops
        // growing after that.
        val lines = listening { recorder ->
            Store.approveNextPurchase()
            buy("remove_ads", "remove_ads")
            Store.approveNextPurchase()
            buy("default", "premium_monthly")
            Store.expire("premium_monthly")
            // After premium_monthly is expired, this refresh brings the revoke and the
            // NotSubscribed status.
            RevenueCatSDK.refreshCustomerInfo(app)
            idle()
            recorder.lines
        }
        // The entitlement lines show the set growing: Remove Ads alone after the first buy, then
        // Premium and Remove Ads together.
        assertTrue(lines.toString(), lines.containsAll(listOf("removeAds", "entitlements [Remove Ads]", "entitlements [Premium, Remove Ads]")))
        assertTrue(lines.containsAll(listOf("status ${SubscriptionStatus.NotSubscribed}", "revoked SUBSCRIPTION_EXPIRED")))
        assertFalse(RevenueCatSDK.isPremiumUser(app))
        val seen = lines.size
        // The recorder was removed when listening returned, so this refresh adds no lines.
        RevenueCatSDK.refreshCustomerInfo(app)
        idle()
        assertEquals(seen, lines.size)
    }

    @Test
    fun coinPacksAreCreditedOnlyForPaidPurchases() {
        // Maps coins_100 to 100 coins. premium_monthly has no entry, so buying it as a coin pack
        // is refused.
        RevenueCatSDK.updateRoutingConfig("""{"coin_packs":[{"product_id":"coins_100","coin_amount":100}]}""")
        val packs = mutableListOf<List<CoinPackInfo>>()
        RevenueCatSDK.getCoinPacks("coins", onReady = { packs += it }, onError = { errors += it })
        val results = mutableListOf<CoinPurchaseResult>()
        val purchase = { productId: String ->
            RevenueCatSDK.purchaseCoinPack(activity, "coins", productId, onResult = { results += it }, onError = { errors += it })
            idle()
        }
        // Nothing is scripted, so this attempt fails with PurchaseFailed and credits nothing.
        purchase("coins_100")
        Store.approveNextPurchase()
        purchase("coins_100")
        purchase("premium_monthly") // no coin_packs entry
        assertEquals(listOf(listOf(CoinPackInfo("coins_100", "$0.99", 100))), packs)
        // errors[0] comes from the unscripted coins_100 attempt and errors[1] from
        // premium_monthly.
        assertTrue(errors[0] is RevenueCatSdkError.PurchaseFailed && errors[1] is RevenueCatSdkError.OfferingUnresolved)
        // Only the approved coins_100 purchase produced a result, and it credited 100 coins.
        assertEquals(100, results.single().amountCredited)
        // The stored balance and the observed flow both equal the new balance that the result
        // reported.
        assertEquals(results.single().newBalance, RevenueCatSDK.getCoinBalance(app))
        assertEquals(results.single().newBalance, RevenueCatSDK.observeCoinBalance(app).value)
    }

    @Test
    fun paywallExposureIsTrackedWithRepeatsDropped() {
        RevenueCatSDK.trackPaywallExposure("default", "main")
        // The same offering and paywall pair tracked twice records one impression. A different
        // offering with the same paywall counts as new.
        RevenueCatSDK.trackPaywallExposure("default", "main")
        RevenueCatSDK.trackPaywallExposure("discount", "main")
        // With only a paywallId, the impression carries no offering.
        RevenueCatSDK.trackPaywallExposure(paywallId = "onboarding")
        assertEquals(
            listOf(
                CustomPaywallImpressionParams("main", "default"),
                CustomPaywallImpressionParams("main", "discount"),
                CustomPaywallImpressionParams("onboarding"),
            ),
            Store.impressions,
        )
    }

    @Test
    fun refreshingOfferingsFailsWithoutTheCatalogAndRecovers() {
        val results = mutableListOf<Any>()
        // The first sync fetches the catalog and hands it to onOfferings, which stores the sorted
        // offering ids.
        RevenueCatSDK.syncAttributesAndOfferingsIfNeeded(onOfferings = { results.add(it.all.keys.sorted()) })
        idle()
        val catalog = Store.offeringsFile
        // offeringsFile is saved and then cleared, so the refresh below fails. Restoring it
        // afterwards lets the next refresh succeed.
        Store.offeringsFile = null
        RevenueCatSDK.refreshOfferings { results += it }
        idle()
        // After the failed refresh, the lookup reports OfferingsFetchFailed, and its class name is
        // recorded.
        RevenueCatSDK.getOfferingPackages("default", onReady = { results.add(it) }, onError = { results += it::class.simpleName!! })
        idle()
        Store.offeringsFile = catalog
        RevenueCatSDK.refreshOfferings { results += it }
        idle()
        // Expected order: the sorted ids, false from the failed refresh, the error's class name,
        // then true from the recovered refresh.
        assertEquals(listOf(listOf("coins", "default", "discount", "remove_ads"), false, "OfferingsFetchFailed", true), results)
    }
}
