/*
 * Runs the SDK's paywall presentation modes (fullscreen activity, dialog, footer and native) under
 * Robolectric and checks the outcome and error callbacks each mode reports. Every test starts from
 * RcTestSdk.start, which resets Store and the routing. Each test collects callbacks into the
 * outcomes and errors lists, which JUnit builds fresh for every test instance. Control goes from a
 * show call through idle, then to a click on a view found by its text, then through idle again
 * before the asserts.
 */
package com.calnotec.revenuecat.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.RcTestSdk.findText
import com.calnotec.revenuecat.sdk.RcTestSdk.findTextStartingWith
import com.calnotec.revenuecat.sdk.RcTestSdk.idle
import com.calnotec.revenuecat.sdk.RcTestSdk.listening
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PresentationMode
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkError
import com.calnotec.revenuecat.sdk.api.Surface
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaywallPresentationTest {
    /**
     * Built in setUp after the SDK is reset, so each test shows its paywalls on a fresh host.
     */
    private lateinit var activity: FragmentActivity
    private val outcomes = mutableListOf<PaywallOutcome>()
    private val errors = mutableListOf<RevenueCatSdkError>()

    @Before
    fun setUp() {
        RcTestSdk.start()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * The first click is refused because Store has no approved purchase, so the paywall stays
     * open. Only after approveNextPurchase does the second click finish it, and the host learns
     * the result only once receiveResult hands it over.
     */
    @Test
    fun fullscreenPaywallRefusesAnUnpaidPurchaseAndReportsPurchaseOnceTheStorePays() = listening { events ->
        assertTrue(RevenueCatSDK.showMainPaywall(activity, onOutcome = { outcomes += it }, onError = { errors += it }))
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaywallActivity::class.java.name, started.intent.component!!.className)
        val paywall = Robolectric.buildActivity(PaywallActivity::class.java, started.intent).setup()
        val root = paywall.get().window.decorView

        root.findTextStartingWith("Premium monthly")!!.performClick() // the store has not been paid
        idle()
        assertFalse(paywall.get().isFinishing)

        Store.approveNextPurchase()
        root.findTextStartingWith("Premium monthly")!!.performClick()
        idle()
        assertTrue(paywall.get().isFinishing)
        // Feeds PaywallActivity's result code and intent back to the host activity, as the system
        // would when the paywall finishes.
        shadowOf(activity).receiveResult(started.intent, shadowOf(paywall.get()).resultCode, shadowOf(paywall.get()).resultIntent)
        idle()

        assertEquals(listOf(PaywallOutcome.Purchased("main_paywall", "premium_monthly")), outcomes)
        assertTrue(errors.isEmpty())
        assertTrue(RevenueCatSDK.isPremiumUser(activity))
        // Only event and outcome lines are compared, so status or entitlement callbacks that also
        // land in the recorder don't disturb the order checked here.
        assertEquals(
            listOf("event main_paywall_shown", "outcome ${outcomes[0]}", "event main_paywall_purchased"),
            events.lines.filter { it.startsWith("event") || it.startsWith("outcome") },
        )
    }

    /**
     * The dialog is found as Robolectric's latest dialog. After Close, the fragment tagged
     * RcComposePaywallDialog must also be gone from the manager, not just the outcome reported.
     */
    @Test
    fun dialogPaywallClosedReportsDismissed() {
        assertTrue(RevenueCatSDK.showOnboardingPaywall(activity, PresentationMode.DIALOG, onOutcome = { outcomes += it }))
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog.window!!.decorView.findTextStartingWith("Premium yearly"))
        dialog.window!!.decorView.findText("Close")!!.performClick()
        idle()
        assertEquals(listOf(PaywallOutcome.Dismissed("onboarding_paywall")), outcomes)
        assertTrue(activity.supportFragmentManager.fragments.none { it.tag == "RcComposePaywallDialog" })
    }

    /**
     * Each paywall's host is recreated before the paywall is closed, so the outcome must reach the
     * callback through the recreated activity. Owning remove_ads beforehand gives the footer's
     * restore something to find.
     */
    @Test
    fun dialogAndFooterPaywallsReportFromTheScreenRecreatedUnderThem() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        assertTrue(RevenueCatSDK.showPaywallByKey(controller.get(), "main_paywall", PresentationMode.DIALOG, onOutcome = { outcomes += it }))
        idle()
        controller.recreate()
        idle()
        ShadowDialog.getLatestDialog().window!!.decorView.findText("Close")!!.performClick()
        idle()

        Store.ownOnAccount("remove_ads")
        assertTrue(RevenueCatSDK.showPaywallByKey(controller.get(), "main_paywall", PresentationMode.FOOTER, onOutcome = { outcomes += it }))
        idle()
        controller.recreate()
        idle()
        // After recreation, the footer is looked up by its tag in the new activity's fragment
        // manager.
        val footer = controller.get().supportFragmentManager.findFragmentByTag("RcFooterPaywallDialog") as DialogFragment
        footer.requireDialog().window!!.decorView.findText("Restore purchases")!!.performClick()
        idle()
        assertEquals(listOf(PaywallOutcome.Dismissed("main_paywall"), PaywallOutcome.Restored("main_paywall", null)), outcomes)
    }

    @Test
    fun dialogPaywallReportsAProductBoughtMeanwhileAsOwnedThoughClosedDuringTheLookup() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        assertTrue(RevenueCatSDK.showOnboardingPaywall(screen.get(), PresentationMode.DIALOG, onOutcome = { outcomes += it }))
        idle()
        val paywall = ShadowDialog.getLatestDialog().window!!.decorView
        Store.approveNextPurchase()
        // Bought on the other activity, so the paywall screen learns of the ownership only from
        // the store's answer to its own click.
        RevenueCatSDK.purchaseProduct(activity, "default", "premium_yearly", onOutcome = {}, onError = {})
        idle()
        paywall.findTextStartingWith("Premium yearly")!!.performClick()
        // the screen closes once the store has answered (already owned), before the customer info it then asks for
        Handler(Looper.getMainLooper()).post { screen.pause().stop().destroy() }
        idle()
        assertEquals(listOf(PaywallOutcome.AlreadyOwned("onboarding_paywall", "premium_yearly", null)), outcomes)
    }

    /** Remove-ads routing: footer, display 2 (shown after two misses). */
    @Test
    fun footerPaywallIsCappedByFrequencyThenItsRestoreReportsRestored() {
        // Owned up front so that the restore at the end of this test succeeds.
        Store.ownOnAccount("remove_ads")
        val key = Surface.REMOVE_ADS.routingKey
        // With display 2, the first two requests are skipped. Each one returns false from show and
        // reports both SkippedByFrequency(key, 2) and a DisplayGated error. shouldShowPaywall
        // turns true only after those two.
        repeat(2) {
            assertFalse(RevenueCatSDK.shouldShowPaywall(activity, Surface.REMOVE_ADS))
            assertFalse(RevenueCatSDK.showRemoveAdsPaywall(activity, onOutcome = { outcomes += it }, onError = { errors += it }))
        }
        assertEquals(List(2) { PaywallOutcome.SkippedByFrequency(key, 2) }, outcomes)
        assertTrue(errors.all { it is RevenueCatSdkError.DisplayGated } && errors.size == 2)
        assertTrue(RevenueCatSDK.shouldShowPaywall(activity, Surface.REMOVE_ADS))
        // Cleared so the final assertion sees only the outcome of the third request, the one that
        // is shown.
        outcomes.clear()

        assertTrue(RevenueCatSDK.showRemoveAdsPaywall(activity, onOutcome = { outcomes += it }))
        idle()
        val footer = activity.supportFragmentManager.findFragmentByTag("RcFooterPaywallDialog") as DialogFragment
        footer.requireDialog().window!!.decorView.findText("Restore purchases")!!.performClick()
        idle()
        assertEquals(listOf(PaywallOutcome.Restored(key, null)), outcomes)
        assertTrue(RevenueCatSDK.isRemoveAdsPurchased(activity))
        // Once remove_ads is restored, the surface no longer needs showing.
        assertFalse(RevenueCatSDK.shouldShowPaywall(activity, Surface.REMOVE_ADS))
    }

    /**
     * NATIVE mode needs a native presenter, and this setup registers none. The show call still
     * returns true, but onShown receives false and the failure arrives as SurfaceNotConfigured,
     * with no outcome.
     */
    @Test
    fun nativeModeWithoutNativePresenterReportsAnError() {
        var done: Boolean? = null
        assertTrue(RevenueCatSDK.showPaywallByKey(activity, "main_paywall", PresentationMode.NATIVE, onShown = { done = it }, onOutcome = { outcomes += it }, onError = { errors += it }))
        idle()
        assertTrue(outcomes.isEmpty())
        assertTrue(errors.single() is RevenueCatSdkError.SurfaceNotConfigured)
        assertEquals(false, done)
    }
}
