/*
 * Checks what the application class sets up at start and how purchases feed the ad flags.
 * Robolectric creates the manifest's PDFApp before each test, so the first test only inspects its
 * effects: night mode forced off, the inter_003 configs without a loader, remote config loaded,
 * and the billing SDK's routing switches. The purchase tests buy through the billing SDK's Store,
 * call RevenueCatPremiumSync.refresh, and read the TinyDB flags remove_Ads, is_premium and
 * showOpenAd that the ad library relies on.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android

import android.content.res.Configuration
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.RevenueCatSDK
import com.calnotec.revenuecat.sdk.api.Surface
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.isRemoteConfigLoaded
import com.hm.admanagerx.utility.TinyDB
import com.revenuecat.purchases.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.iap.RevenueCatPremiumSync
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.UserPreferences
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PDFAppTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper by 150 ms in three steps, running anything posted within that time,
     * including posts made by earlier tasks.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun flag(key: String) = TinyDB.getInstance(app).getBoolean(key, false)

    @Test
    fun startsInDayModeWithTheAdConfigsGuardedAndTheBillingSdkRouted() {
        assertTrue(app is PDFApp)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        val guarded = AdConfig.adConfigs.orEmpty().filter { it.adType == "inter_003" }
        // Checked before any idle, so the rule already holds for the configs applied at start: at
        // least one inter_003 entry exists and none of them shows a loader before the ad.
        assertTrue(guarded.isNotEmpty() && guarded.none { it.showLoadingBeforeAd })
        idle()
        // Becomes true once the looper has run the remote fetch that PDFApp started.
        assertTrue(isRemoteConfigLoaded)
        assertTrue(RevenueCatSDK.isRevenueCatEnabled())
        assertTrue(RevenueCatSDK.isAdjustEnabled())
        assertTrue(RevenueCatSDK.isAdjustIdentifierConfirmed())
        assertFalse(RevenueCatSDK.isAdMonetizationEnabled())
        assertEquals("revenuecat_routing_release", RevenueCatSDK.remoteConfigReleaseKey())
        (Surface.entries.map { it.routingKey } + "pro_card_main_paywall").forEach { assertTrue(it, RevenueCatSDK.isSurfaceRcRouted(it)) }

        val night = Configuration(app.resources.configuration)
        night.uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
        // The app rewrites a night-mode configuration change. Both the Configuration passed in and
        // the app's resources end up with UI_MODE_NIGHT_NO, so the app stays in day mode whatever
        // the system setting is.
        app.onConfigurationChanged(night)
        assertEquals(Configuration.UI_MODE_NIGHT_NO, night.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertEquals(Configuration.UI_MODE_NIGHT_NO, app.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun purchasesAreMirroredIntoExclusiveFlagsAndExpiryClearsThem() {
        // The billing SDK and the premium sync live once per process, while Robolectric gives each test a new
        // application: the listener registered with an earlier test's application is registered again with this one.
        RevenueCatPremiumSync::class.java.getDeclaredField("registered").apply { isAccessible = true }
            .setBoolean(RevenueCatPremiumSync, false)
        RevenueCatPremiumSync.register(app)
        Store.reset()
        // Store.reset clears earlier purchases, and the offerings are read from a JSON file on the
        // test classpath.
        Store.offeringsFile = File(javaClass.getResource("/revenuecat/offerings.json")!!.toURI())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Approves the next purchase, buys, and lets the purchase finish. It then asks the sync to
        // mirror the entitlements into TinyDB and lets that finish too, so the flags are settled
        // when it returns.
        fun buy(offeringId: String, productId: String) {
            Store.approveNextPurchase()
            RevenueCatSDK.purchaseProduct(activity, offeringId, productId, onOutcome = {}, onError = {})
            idle()
            RevenueCatPremiumSync.refresh(app)
            idle()
        }

        buy("remove_ads", "remove_ads")
        // A remove_ads purchase sets only remove_Ads and turns the app-open switch showOpenAd off.
        assertTrue(flag("remove_Ads"))
        assertFalse(flag("is_premium"))
        assertFalse(flag("showOpenAd"))

        // Buying premium_monthly sets is_premium and clears remove_Ads, so the two flags stay
        // exclusive. is_premium is also mirrored into the UserPreferences file.
        buy("default", "premium_monthly")
        assertTrue(flag("is_premium"))
        assertFalse(flag("remove_Ads"))
        val userPreferences = app.getSharedPreferences(UserPreferences.FILE_NAME, 0)
        assertTrue(userPreferences.getBoolean("is_premium", false))

        // Once the subscription expires, every flag clears and showOpenAd is turned back on.
        Store.expire("premium_monthly")
        RevenueCatPremiumSync.refresh(app)
        idle()
        assertFalse(flag("is_premium"))
        assertFalse(flag("remove_Ads"))
        assertFalse(userPreferences.getBoolean("is_premium", false))
        assertTrue(flag("showOpenAd"))
    }

    @Test
    fun aRemoveAdsHolderAlsoMarkedPremiumKeepsOnlyRemoveAds() {
        TinyDB.getInstance(app).putBoolean("remove_Ads", true)
        TinyDB.getInstance(app).putBoolean("is_premium", true)
        // Running onCreate again with both flags set resolves the conflict in favour of
        // remove_Ads.
        app.onCreate()
        assertTrue(flag("remove_Ads"))
        assertFalse(flag("is_premium"))
    }
}
