/*
 * Resets and configures the SDK for each test and supplies the helpers the test classes share.
 * idle runs queued main-thread work, two view searches find views by their text, and a Recorder
 * listener turns every callback into a line. start must run in each @Before, ahead of any SDK
 * call, because it resets Store and reapplies the bundled routing.
 */
package com.calnotec.revenuecat.sdk

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnotec.revenuecat.sdk.api.ConfigHealthReport
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PremiumRevokeReason
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkListener
import com.calnotec.revenuecat.sdk.api.SubscriptionStatus
import com.revenuecat.purchases.Store
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The SDK as PDFApp builds it at the start (once per process: Robolectric keeps the JVM across test classes), so each
 * test starts from a clean billing service and the bundled routing again.
 */
object RcTestSdk {
    fun start(): Application {
        val app = RuntimeEnvironment.getApplication()
        Store.reset()
        // start sets this on every call, so a test that clears offeringsFile does not affect the
        // next test.
        Store.offeringsFile = File(RcTestSdk::class.java.getResource("/revenuecat/offerings.json")!!.toURI())
        // Reapplies the routing from the app's raw resource, undoing any updateRoutingConfig that
        // an earlier test made.
        RevenueCatSDK.updateRoutingConfig(app.resources.openRawResource(R.raw.routing).reader().readText())
        idle()
        return app
    }

    /** Runs what is due on the main thread, frames included. */
    fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, visiting
     * children in index order. Returns null when nothing matches or when the view is neither a
     * TextView nor a ViewGroup.
     */
    fun View.findText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findText(text) } }

    /**
     * The same search by prefix, so a label still matches when more text follows it.
     */
    fun View.findTextStartingWith(prefix: String): View? =
        if (this is TextView && this.text.startsWith(prefix)) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findTextStartingWith(prefix) } }

    /** Records every callback as a line, in order. */
    class Recorder : RevenueCatSdkListener {
        val lines = mutableListOf<String>()

        override fun onPaywallEvent(eventName: String, params: Map<String, Any?>) { lines += "event $eventName" }
        override fun onPaywallOutcome(outcome: PaywallOutcome) { lines += "outcome $outcome" }
        override fun onPremiumRevoked(reason: PremiumRevokeReason) { lines += "revoked $reason" }
        override fun onRemoveAdsPurchased() { lines += "removeAds" }
        override fun onSubscriptionStatusChanged(status: SubscriptionStatus) { lines += "status $status" }
        override fun onActiveEntitlementsChanged(activeIds: Set<String>) { lines += "entitlements $activeIds" }
        override fun onConfigHealthReport(report: ConfigHealthReport) { lines += "health $report" }
    }

    /**
     * Registers the recorder only for the block and removes it even if the block throws, so it
     * never reaches later tests that share the SDK object.
     */
    fun <T> listening(block: (Recorder) -> T): T {
        val recorder = Recorder()
        RevenueCatSDK.addListener(recorder)
        try {
            return block(recorder)
        } finally {
            RevenueCatSDK.removeListener(recorder)
        }
    }
}
