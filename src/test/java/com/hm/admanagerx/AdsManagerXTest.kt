/*
 * Checks the library's start-up path as the app runs it. The config is layered: a bundled raw JSON
 * applies at once, and the Remote Config JSON replaces it, or the bundled one is kept if the fetch
 * times out. The tests also cover the consent gate with its geo list and timer, which ad SDK
 * starts for the config's region, and the per-key query and destroy calls. Each test goes through
 * startAdsLikePdfApp and idle, so the remote fetch, the SDK start and the preloads take effect
 * only once the main looper runs.
 */
package com.hm.admanagerx

import android.content.Context
import android.telephony.TelephonyManager
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.hm.admanagerx.utility.AdEventsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The library's config, consent gate, SDK start and per-key calls, set up as PDFApp does. */
@RunWith(RobolectricTestRunner::class)
class AdsManagerXTest {

    @Test
    fun `bundled config applies at once, the remote one replaces it, a timeout keeps the bundled one`() {
        // The remote JSON uses the keyed form, with the ad name as the key, rather than an ads
        // array. It turns INTER_SPLASH_FIRST off, leaves out INTER_SPLASH_SECOND, and adds
        // NATIVE_HOME with a 20 s refresh and a banner fallback whose adLayoutType b_mr_033 is
        // expected to give a medium rectangle.
        val remote = """{"region":"gl","INTER_SPLASH_FIRST":{"adType":"inter_003","isAdShow":false},
            "NATIVE_HOME":{"adType":"n_002","refreshConfig":{"isAdLoadAgain":true,"timeInSeconds":20},
            "fallback":{"adName":"NATIVE_HOME_FB","adType":"b_001","adLayoutType":"b_mr_033"}}}"""
        val loaded = startAdsLikePdfApp(remote)
        // Before idle, only the bundled R.raw.ads_config is in place, with its three splash
        // entries in this order.
        assertEquals(
            listOf("INTER_SPLASH_FIRST", "INTER_SPLASH_FAILED_LANGUAGE", "INTER_SPLASH_SECOND"),
            AdConfig.adConfigs!!.map { it.adName }
        )
        assertTrue(AdsManagerX.fetchAdConfig("INTER_SPLASH_FIRST")!!.isAdShow)

        idle()
        // When the fetch answers, the remote-config callback runs exactly once.
        assertEquals(1, loaded())
        assertFalse(AdsManagerX.fetchAdConfig("INTER_SPLASH_FIRST")!!.isAdShow)
        // A key missing from the remote config now returns null, so the remote set replaces the
        // bundled one wholesale rather than merging with it.
        assertNull(AdsManagerX.fetchAdConfig("INTER_SPLASH_SECOND"))
        val native = AdsManagerX.fetchAdConfig("NATIVE_HOME")!!
        assertEquals(NATIVE_AD, native.adType)
        assertEquals(20L, native.remoteRefreshTimeInSeconds)
        assertTrue(native.isAdLoadAgain)
        val fallback = native.fallbackConfig!!
        // A config reached through fallback is marked with fallbackAd set to true.
        assertEquals(BANNER_AD to true, fallback.adType to fallback.fallbackAd)
        assertEquals(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE, fallback.bannerAdSize)
        // a preset name resolves to its preset; an unknown key to nothing
        assertEquals(APP_OPEN_AD, AdsManagerX.fetchAdConfig("APP_OPEN_AD")!!.adType)
        assertNull(AdsManagerX.resolveAdConfigManagerByKey("NO_SUCH_AD"))

        // With remoteAnswers false the fetch never replies. At 6 s the callback has not run, and
        // by 7 s it has run once, so the timeout falls between the two and the bundled values stay
        // in place.
        val loadedAfterTimeout = startAdsLikePdfApp(remote, remoteAnswers = false)
        idle(6_000)
        assertEquals(0, loadedAfterTimeout())
        idle(1_000)
        assertEquals(1, loadedAfterTimeout())
        assertTrue(AdsManagerX.fetchAdConfig("INTER_SPLASH_FIRST")!!.isAdShow)
        assertNotNull(AdsManagerX.fetchAdConfig("INTER_SPLASH_SECOND"))
    }

    @Test
    fun `consent is skipped for premium users and outside the geo list, and times out or completes`() {
        val results = mutableListOf<String>()
        val listener = object : AdsConsentManagerX.OnConsentGatheringCompleteListener {
            override fun consentGatheringComplete(error: FormError?) { results += "complete" }
            override fun consentGatheringFailed(error: FormError?) { results += "failed" }
        }
        // Consent settings with shouldLoad on, a timer in seconds taken from the argument, and geo
        // control limited to the listed countries. The test expects a SIM country of gb to count
        // as inside this list.
        fun settings(timer: Int) =
            """{"consentSettings":{"shouldLoad":true,"maxConsentTimerSeconds":$timer,"geoControl":{"enabled":true,"countries":["de"," uk"]}},
            "ads":[{"adName":"B","adType":"b_001"}]}"""
        startAdsLikePdfApp(settings(1)); idle()
        val activity = activity()
        val consent = AdsConsentManagerX.getInstance(activity)
        // Clearing the UMP consent information makes each gather start from no stored consent.
        UserMessagingPlatform.getConsentInformation(activity).reset()

        // With premium set, gathering completes at once without a form. The flag is cleared before
        // the next call so that call takes the geo path.
        setFlag("is_premium", true)
        consent.gatherConsentWithTimeout(activity, listener) { results += "timeout" }
        setFlag("is_premium", false)
        consent.gatherConsentWithTimeout(activity, listener) { results += "timeout" }
        assertEquals(listOf("complete", "complete"), results)   // the device (US) is not in the list

        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setSimCountryIso("gb")
        consent.gatherConsentWithTimeout(activity, listener) { results += "timeout" }
        // Advancing the looper by exactly the 1 s timer fires the timeout callback before the form
        // finishes, and ads may not be requested.
        idle(1_000)
        assertEquals("timeout", results.last())   // the form waits 2 s, longer than the 1 s timer
        assertFalse(consent.canRequestAds)

        // With a 5 s timer, the form's 2 s wait ends first, consent completes and canRequestAds
        // becomes true. Idling past 5 s adds no further result, so the timer does not fire once
        // consent has completed.
        startAdsLikePdfApp(settings(5)); idle()
        consent.gatherConsentWithTimeout(activity, listener) { results += "timeout" }
        idle(2_000)
        assertEquals(listOf("complete", "complete", "timeout", "complete"), results)
        assertTrue(consent.canRequestAds)
        idle(5_000)
        assertEquals(4, results.size)
    }

    @Test
    fun `the ad SDK of the config's region starts, then the library loads its full-screen ads`() {
        val ads = """"ads":[{"adName":"AO","adType":"ao_004","adIdYandex":"R-M-1"},
            {"adName":"RI","adType":"r_inter_006","adId":"unit-ri"}]"""
        // For region ru, isAppLevelAdsInitializationSuccess stays false until the looper runs the
        // SDK start. After that, the app-level full-screen ads AO and RI are preloaded.
        startAdsLikePdfApp("""{"region":"ru",$ads}""")
        assertFalse(AdsManagerX.isAppLevelAdsInitializationSuccess)
        idle()
        assertTrue(AdsManagerX.isAppLevelAdsInitializationSuccess)
        assertTrue(AdsManagerX.isAdLoadedByKey("AO"))
        assertTrue(AdsManagerX.isAdLoadedByKey("RI"))

        // For region gl the Google Mobile Ads SDK is started, which is why its initialization
        // status exists. RI still preloads, but AO, which has only a Yandex id, does not.
        startAdsLikePdfApp("""{"region":"gl",$ads}"""); idle()
        assertNotNull(MobileAds.getInitializationStatus())
        assertFalse(AdsManagerX.isAdLoadedByKey("AO"))   // no Yandex app-open outside its region
        assertTrue(AdsManagerX.isAdLoadedByKey("RI"))
    }

    @Test
    fun `per-key queries and destroy calls the app uses`() {
        startAdsLikePdfApp(
            """{"region":"ru","ads":[{"adName":"RI","adType":"r_inter_006","adId":"unit-ri","behavior":{"showLoaderBeforeAd":true}},
            {"adName":"AO","adType":"ao_004","adIdYandex":"R-M-1"},{"adName":"N","adType":"n_002","adId":"unit-n"},
            {"adName":"B","adType":"b_001","adId":"unit-b"},{"adName":"C","adType":"b_clp_007","adId":"unit-c"}]}"""
        )
        idle()
        val activity = activity()
        val refs = listOf("N", "B", "C").associateWith { AdsManagerX.resolveAdConfigManagerByKey(it)!! }
        AdsManagerX.loadNativeAd(activity, refs.getValue("N"), activity.slot())
        // Both banners load with no container, so they are held by the library without being
        // shown.
        AdsManagerX.loadBannerAd(activity, refs.getValue("B"), null)
        AdsManagerX.loadBannerAd(activity, refs.getValue("C"), null)
        idle()
        assertTrue(AdsManagerX.isNativeAdLoaded(refs.getValue("N")))
        assertTrue(AdsManagerX.isAdImpressionRecorded(refs.getValue("N")))

        // a loading dialog dismissed by key stops the show it was waiting for
        AdsManagerX.rewardedInterstitialAds.getValue("RI").showAd(activity)
        val loadingDialog = ShadowDialog.getLatestDialog()
        assertTrue(loadingDialog.isShowing)
        // Dismissing the dialog by key closes it. After 2 s of looper time no show has consumed
        // the ad, because RI still reports loaded.
        AdsManagerX.dismissAdLoadingDialogByKey("RI")
        idle(2_000)
        assertFalse(loadingDialog.isShowing)
        assertTrue(AdsManagerX.isAdLoadedByKey("RI"))

        // The destroy calls are scoped by format. The collapsible call leaves plain banners in
        // place, the rewarded-interstitial call leaves the app-open ad, and destroyAllAds clears
        // everything, natives included.
        AdsManagerX.destroyAllCollapsibleBannerAds()
        assertTrue(AdsManagerX.isBannerAdLoaded(refs.getValue("B")))
        assertFalse(AdsManagerX.isBannerAdLoaded(refs.getValue("C")))
        AdsManagerX.destroyAllBannerAds()
        assertFalse(AdsManagerX.isBannerAdLoaded(refs.getValue("B")))
        AdsManagerX.destroyAllRewardedInterstitialAds()
        assertFalse(AdsManagerX.isAdLoadedByKey("RI"))
        assertTrue(AdsManagerX.isAdLoadedByKey("AO"))
        AdsManagerX.destroyAllAds()
        assertFalse(AdsManagerX.isAdLoadedByKey("AO"))
        assertFalse(AdsManagerX.isNativeAdLoaded(refs.getValue("N")))
    }

    @Test
    fun `the global listeners hear every load and failure until disposed`() {
        startAdsLikePdfApp("""{"ads":[{"adName":"N","adType":"n_002","adId":"unit-n"},
            {"adName":"N_NOFILL","adType":"n_002","adId":"nofill-n"},{"adName":"B","adType":"b_001","adId":"unit-b"}]}""")
        idle()
        val heard = mutableListOf<String>()
        // AdEventsManager holds one global load callback and one global failure callback that
        // every format reports to, each receiving the ad's config.
        AdEventsManager.setLoadCallback { heard += "loaded ${it.adName}" }
        AdEventsManager.setFailCallback { heard += "failed ${it.adName}" }
        val activity = activity()
        for (key in listOf("N", "N_NOFILL")) AdsManagerX.loadNativeAd(activity, AdsManagerX.resolveAdConfigManagerByKey(key)!!, null)
        AdsManagerX.loadBannerAd(activity, AdsManagerX.resolveAdConfigManagerByKey("B")!!, activity.slot())
        idle()
        // The results are compared as a set, so the order in which the loads finish does not
        // matter.
        assertEquals(setOf("loaded N", "failed N_NOFILL", "loaded B"), heard.toSet())

        // After disposeCallbacks, another load of N reaches no listener and the count stays at
        // three. destroyAllAds makes N load afresh rather than reuse the loaded ad.
        AdEventsManager.disposeCallbacks()
        AdsManagerX.destroyAllAds()
        AdsManagerX.loadNativeAd(activity, AdsManagerX.resolveAdConfigManagerByKey("N")!!, null)
        idle()
        assertEquals(3, heard.size)
    }
}
