/*
 * Checks the setup-level behaviour of RevenueCatSDK: a repeated build, routing from JSON and from
 * Firebase Remote Config, user identity and attributes, the customer center, the debug tools with
 * the config preflight checker, and ad revenue tracking. setUp resets Remote Config before
 * RcTestSdk.start, so each test begins with nothing published and no injected failure. Routing is
 * checked through isSurfaceRcRouted, and what reaches RevenueCat is read back from Store.
 */
package com.calnotec.revenuecat.sdk

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.RcTestSdk.idle
import com.calnotec.revenuecat.sdk.ads.AdData
import com.calnotec.revenuecat.sdk.ads.AdEvent
import com.calnotec.revenuecat.sdk.ads.AdRevenueTracker
import com.calnotec.revenuecat.sdk.api.BannerKind
import com.calnotec.revenuecat.sdk.api.ConfigHealthReport
import com.calnotec.revenuecat.sdk.api.PreflightResult
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkError
import com.calnotec.revenuecat.sdk.api.Surface
import com.calnotec.revenuecat.sdk.preflight.ConfigPreflightChecker
import com.calnotec.revenuecat.sdk.routing.BannerVariantConfig
import com.calnotec.revenuecat.sdk.routing.FirebaseRoutingFetcher
import com.calnotec.revenuecat.sdk.routing.RoutingResolver
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.ads.events.types.AdRevenueData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkSetupTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        // Cleared first so values and failures published by another test do not carry over.
        FirebaseRemoteConfig.resetForTests()
        app = RcTestSdk.start()
    }

    @Test
    fun aSecondBuildIsIgnored() {
        // The SDK was already built at start, so this build, with an empty key and ads turned on,
        // changes nothing: RevenueCat stays enabled and ad monetization stays off.
        RevenueCatSDK.Builder(app).setRevenueCatApiKey("").setAdMonetizationEnabled(true).build()
        assertTrue(RevenueCatSDK.isRevenueCatEnabled())
        assertFalse(RevenueCatSDK.isAdMonetizationEnabled())
    }

    @Test
    fun routingUpdatesFromJsonAndFromRemoteConfig() {
        // Routes "promo" by placement and adds a pro card. Replacing the whole config also drops
        // the bundled MAIN surface.
        RevenueCatSDK.updateRoutingConfig(
            """{"surfaces":{"promo":{"placement_id":"home"}},"pro_cards":{"home_card":{"headline_text":"Go Pro"}}}""",
        )
        assertTrue(RevenueCatSDK.isSurfaceRcRouted("promo"))
        assertFalse(RevenueCatSDK.isSurfaceRcRouted(Surface.MAIN.routingKey))
        assertEquals(BannerVariantConfig(headlineText = "Go Pro"), RevenueCatSDK.getBannerVariantConfig(BannerKind.PRO_CARD, "home_card"))
        assertNull(RevenueCatSDK.getBannerVariantConfig(BannerKind.DISCOUNT, "home_card"))
        // After invalid JSON, "promo" is no longer routed, so a parse failure does not keep the
        // earlier config.
        RevenueCatSDK.updateRoutingConfig("{not json")
        assertFalse(RevenueCatSDK.isSurfaceRcRouted("promo"))

        val applied = mutableListOf<FirebaseRoutingFetcher.Result>()
        val failed = mutableListOf<Exception>()
        // Publishes a config under revenuecat_routing_release. The fetch below applies it and
        // reports one success.
        FirebaseRemoteConfig.Server.published["revenuecat_routing_release"] = """{"surfaces":{"remote":{"offering_id":"discount"}}}"""
        FirebaseRoutingFetcher.fetchAndApply(debug = false, onSuccess = { applied += it }, onError = { failed += it })
        idle()
        assertTrue(RevenueCatSDK.isSurfaceRcRouted("remote"))

        // A failed fetch reports through onError and keeps the routing last applied, so "remote"
        // stays routed.
        FirebaseRemoteConfig.Server.failure = IllegalStateException("offline")
        FirebaseRoutingFetcher.fetchAndApply(debug = false, onSuccess = { applied += it }, onError = { failed += it })
        idle()
        assertEquals(1, applied.size)
        assertEquals(1, failed.size)
        assertTrue(RevenueCatSDK.isSurfaceRcRouted("remote"))

        // nothing published: the bundled routing, seeded as the key's default, applies again
        FirebaseRemoteConfig.Server.reset()
        FirebaseRoutingFetcher.fetchAndApply(debug = false, onSuccess = { applied += it }, onError = { failed += it })
        idle()
        assertFalse(RevenueCatSDK.isSurfaceRcRouted("remote"))
        // MAIN returns with the bundled routing, which shows that the default was applied rather
        // than an empty config.
        assertTrue(RevenueCatSDK.isSurfaceRcRouted(Surface.MAIN.routingKey))
    }

    @Test
    fun logInLogOutAndAttributesGoToTheSubscriber() {
        val errors = mutableListOf<Throwable>()
        var done = 0
        // logIn switches the app user id, and attributes set afterwards are stored under that id
        // in Store.
        RevenueCatSDK.logIn("reader_42", onSuccess = { done++ })
        idle()
        assertEquals("reader_42", RevenueCatSDK.getAppUserId())
        RevenueCatSDK.setAttributes(mapOf("plan" to "trial"))
        RevenueCatSDK.setEmail("reader@example.com")
        // setEmail stores the address under the reserved $email attribute, next to the custom
        // ones.
        assertEquals(mapOf("plan" to "trial", "\$email" to "reader@example.com"), Store.attributesOf("reader_42"))

        RevenueCatSDK.logOut(onSuccess = { done++ })
        idle()
        // After logging out, the user id carries RevenueCat's $RCAnonymousID: prefix.
        assertTrue(RevenueCatSDK.getAppUserId()!!.startsWith("\$RCAnonymousID:"))
        RevenueCatSDK.logOut(onSuccess = { done++ }, onError = { errors += it }) // already anonymous
        idle()
        // Two successes, from logIn and the first logOut. The second logOut, made while already
        // anonymous, fails once.
        assertEquals(2, done)
        assertEquals(1, errors.size)
    }

    @Test
    fun customerCenterReportsNotImplemented() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val errors = mutableListOf<Throwable>()
        // Reported synchronously: the error is asserted with no idle in between.
        RevenueCatSDK.showCustomerCenter(activity) { errors += it }
        assertTrue(errors.single() is RevenueCatSdkError.CustomerCenterNotImplemented)
    }

    @Test
    fun debugToolsAndConfigHealth() {
        // The debug line for REMOVE_ADS shows the bundled routing, with an empty placement and
        // display=2.
        assertEquals(
            "offering=remove_ads, placement=, entitlement=Remove Ads, mode=FOOTER, display=2",
            RevenueCatSDK.Debug.getDebugAllSurfaces()[Surface.REMOVE_ADS.routingKey],
        )
        RevenueCatSDK.refreshOfferings()
        idle()
        // A manual refresh is logged as forced and not served from the cache.
        assertTrue(RevenueCatSDK.Debug.getOfferingLogTail().last().startsWith("offerings fetch force=true fromCache=false"))
        RevenueCatSDK.Debug.clearOfferingLog()
        assertTrue(RevenueCatSDK.Debug.getOfferingLogTail().isEmpty())

        // PDFApp turns preflight off; the checker itself reports routed offering ids the catalog lacks
        assertEquals(PreflightResult.Disabled, RevenueCatSDK.Debug.runConfigPreflightCheck())
        // The checker is called directly with its own resolver, because the SDK's own preflight is
        // disabled.
        val routing = RoutingResolver().apply {
            updateFromJson("""{"surfaces":{"a":{"offering_id":"discount"},"b":{"offering_id":"gone"},"c":{"placement_id":"x"},"d":{}}}""")
        }
        // With no offerings to compare against, the checker reports that it cannot judge yet.
        assertEquals(PreflightResult.NotYetResolved, ConfigPreflightChecker.check(routing, null))
        // Only "b" is flagged. "a" names an existing offering, while "c" routes by placement and
        // "d" names no offering, so neither has an id to check.
        val report = (ConfigPreflightChecker.check(routing, Store.offerings()) as PreflightResult.Report).report
        assertEquals(
            ConfigHealthReport(listOf("Surface 'b' offering_id='gone' not found in RevenueCat offerings [default, discount, remove_ads, coins]"), true),
            report,
        )

        // a signed-in user is logged out; an anonymous one (logOut fails) gets a fresh qa_ user
        val results = mutableListOf<Boolean>()
        // Signs in first so that the first reset takes the logout path.
        RevenueCatSDK.logIn("reader_7")
        idle()
        RevenueCatSDK.Debug.resetLikeFreshInstall(app) { results += it }
        idle()
        assertTrue(RevenueCatSDK.getAppUserId()!!.startsWith("\$RCAnonymousID:"))
        // Now anonymous, so this second reset produces a user whose id starts with qa_.
        RevenueCatSDK.Debug.resetLikeFreshInstall(app) { results += it }
        idle()
        // Both resets report true, even though the second one's logOut fails.
        assertEquals(listOf(true, true), results)
        assertTrue(RevenueCatSDK.getAppUserId()!!.startsWith("qa_"))
    }

    @Test
    fun adRevenueEventsReachRevenueCatOnlyThroughATrackerWithTheRequiredFields() {
        // revenueMicros of 1500 is sent unchanged as 1500L, with the precision "estimated".
        val revenue = AdData(
            networkName = "admob", mediatorName = "AdMob", adFormat = "banner", placement = "home",
            adUnitId = "unit-1", impressionId = "imp-1", revenueMicros = 1500, currency = "USD",
        )
        // With no tracker, trackAdEvent sends nothing to Store.
        assertNull(RevenueCatSDK.adTracker()) // PDFApp leaves ad monetization off
        RevenueCatSDK.trackAdEvent(AdEvent.Revenue(revenue))
        assertTrue(Store.adEvents.isEmpty())

        // A tracker built directly sends the revenue event. The Displayed event has no impression
        // id, revenue or currency and sends nothing, so exactly one event reaches Store.
        AdRevenueTracker().track(AdEvent.Revenue(revenue))
        AdRevenueTracker().track(AdEvent.Displayed(AdData(mediatorName = "AdMob", adFormat = "banner", adUnitId = "unit-1")))
        val sent = Store.adEvents.single() as AdRevenueData
        assertEquals(listOf("unit-1", "imp-1", 1500L, "USD", "estimated"), listOf(sent.adUnitId, sent.impressionId, sent.revenueMicros, sent.currency, sent.precision.value))
    }
}
