/*
 * Exercises each ad format end to end under Robolectric. Every test first calls startAdsLikePdfApp
 * with an inline JSON config that is published as the remote config, then drains the main looper
 * with idle so the SDK start and the preloads finish. It then drives a loader or an AdsManagerX
 * call and checks the LiveData callbacks, the views placed in a slot, TinyDB flags and the Adjust
 * revenue records. Timed steps depend on idle(ms) moving the looper clock past configured delays
 * such as beforeAdLoadingTimeInMs. The library's process-wide maps and listeners are reset only by
 * startAdsLikePdfApp, so each test must call it before anything else.
 */
package com.hm.admanagerx

import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.hm.admanagerx.experiments.ExperimentManager
import com.hm.admanagerx.experiments.NativeBannerFullExp
import com.hm.admanagerx.utility.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Each kind of ad the library loads and shows, configured through the façade as PDFApp sets it up. */
@RunWith(RobolectricTestRunner::class)
class AdsManagerXAdsTest {

    /**
     * Collects every value this LiveData emits into a list through a permanent observer.
     * observeForever needs no lifecycle owner, and the observer is never removed, so the list
     * keeps growing for as long as the LiveData lives.
     */
    private fun <T> MutableLiveData<T>.values() = mutableListOf<T>().also { list -> observeForever { list += it } }

    @Test
    fun `collapsible banner loads with its position and a size, fails on no fill, is denied to premium users`() {
        // CLP carries collapsiblePosition p_t_001, which the assertions below expect to resolve to
        // TOP. CLP_NOFILL has no position, and the test expects its ad id to fail with no fill.
        startAdsLikePdfApp("""{"ads":[{"adName":"CLP","adType":"b_clp_007","adId":"unit-clp","collapsiblePosition":"p_t_001"},
            {"adName":"CLP_NOFILL","adType":"b_clp_007","adId":"nofill-clp"}]}""")
        // Lets the remote-config fetch and SDK start that were posted to the main looper run
        // before any loader is built.
        idle()
        val activity = activity()
        val container = activity.slot()
        // resolveAdConfigManagerByKey returns null for an unknown key, so the !! fails loudly if
        // the config was not applied.
        val clp = AdsManagerX.resolveAdConfigManagerByKey("CLP")!!
        val loader = CollapsibleBannerAdsLoaderX(activity)
        val loaded = MutableLiveData<AdView>()
        val impressions = MutableLiveData<Unit>().values()
        loader.loadCollapsibleBannerAdX(container, clp, null, onLoad = loaded, onImpression = MutableLiveData<Unit>().also {
            it.observeForever { impressions += Unit }
        })
        // The position comes from the parsed config. The request built from it must carry the
        // AdMob network extra collapsible=top, which is how the position reaches the ad request.
        val position = AdsManagerX.getAdConfigManager(clp, false).collapsiblePosition
        assertEquals(CollapsiblePosition.TOP, position)
        assertEquals("top", loader.createCollapsibleAdRequest(position).getNetworkExtrasBundle(AdMobAdapter::class.java)!!.getString("collapsible"))
        idle()
        // The show comes after the load has idled, so the container's first child must be the very
        // AdView handed to onLoad (an identity check). The impression is recorded only once the
        // view is attached and the looper runs again.
        loader.showCollapsibleBannerAd(container)
        idle()
        assertTrue(container.getChildAt(0) === loaded.value && loader.isAdLoaded)
        assertTrue(loader.isAdImpression && impressions.isNotEmpty())

        // no container: the size passed in is used
        val unsized = CollapsibleBannerAdsLoaderX(activity)
        // With no container, the AdSize argument decides the AdView's size, and this is checked at
        // once, without any idle.
        unsized.loadCollapsibleBannerAdX(null, clp, AdSize.MEDIUM_RECTANGLE)
        assertEquals(AdSize.MEDIUM_RECTANGLE, unsized.adView!!.adSize)

        val failed = MutableLiveData<String>().values()
        CollapsibleBannerAdsLoaderX(activity).loadCollapsibleBannerAdX(
            container, AdsManagerX.resolveAdConfigManagerByKey("CLP_NOFILL")!!, null, onFailed = MutableLiveData<String>().also {
                it.observeForever { e -> failed += e }
            })
        idle()
        // The failure reaches the observer once, carrying exactly the SDK's no-fill message.
        assertEquals(listOf("No fill."), failed)

        // The premium flag is read from TinyDB under the key passed to init as
        // preferencePremiumStatusKey. Once it is true, the load is refused synchronously, with no
        // idle needed, and onAdRequestDenied fires exactly once.
        setFlag("is_premium", true)
        val denied = mutableListOf<Unit>()
        CollapsibleBannerAdsLoaderX(activity).loadCollapsibleBannerAdX(container, clp, null, onAdRequestDenied = MutableLiveData<Unit>().also {
            it.observeForever { denied += Unit }
        })
        assertEquals(1, denied.size)
    }

    @Test
    fun `rewarded interstitial shows after its count behind the loading dialog, rewards, then hits its session limit`() {
        // Going by the assertions below, RI with fullScreenAdCount 1 skips its first showAd and
        // shows on the second, and fullScreenAdSessionCount 1 refuses a third call. RI_NOW, with a
        // count of 0, shows on its first call. beforeAdLoadingTimeInMs 400 is the time the loading
        // dialog stays up before the ad.
        startAdsLikePdfApp("""{"ads":[{"adName":"RI","adType":"r_inter_006","adId":"unit-ri","beforeAdLoadingTimeInMs":400,
            "behavior":{"showLoaderBeforeAd":true,"fullScreenAdLoadingLayout":"ad_loading_dialog"},"refreshConfig":{"isAdLoadAgain":true},
            "limits":{"fullScreenAdCount":1,"fullScreenAdLoadOnCount":-1,"fullScreenAdSessionCount":1}},
            {"adName":"RI_NOW","adType":"r_inter_006","adId":"unit-ri-2","limits":{"fullScreenAdCount":0,"fullScreenAdLoadOnCount":-1}}]}""")
        idle()
        // The preload started at launch must have finished during idle, because showAd is tested
        // against an ad that is already loaded.
        assertTrue(AdsManagerX.isAdLoadedByKey("RI"))
        val loader = AdsManagerX.rewardedInterstitialAds.getValue("RI")
        val activity = activity()
        val events = mutableListOf<String>()
        // Every callback appends a label to one shared list, so the assertions check the order of
        // the events and not only that they happened.
        fun show() = loader.showAd(
            activity,
            onAdClose = MutableLiveData<Unit>().also { it.observeForever { events += "closed" } },
            onAdShow = MutableLiveData<Unit>().also { it.observeForever { events += "shown" } },
            onAdRewarded = MutableLiveData<RewardItem>().also { it.observeForever { r -> events += "reward ${r.amount}" } },
            onLoadingResult = MutableLiveData<Boolean>().also { it.observeForever { b -> events += "loading $b" } },
            onAdNotReady = MutableLiveData<Unit>().also { it.observeForever { events += "not ready" } },
        )

        show()
        assertEquals(listOf("not ready"), events)   // the first call only counts
        show()
        // The loading dialog is reported before any looper time passes.
        assertEquals("loading true", events.last())
        // Advancing exactly the configured 400 ms makes the ad show, and the shared isInterAdShow
        // flag is true while it is on screen.
        idle(400)
        assertTrue(TinyDB.getInstance(activity).getBoolean("isInterAdShow", false))
        assertEquals("shown", events.last())
        // After a further 500 ms the loading state reports false. The ad stays open until the
        // latest dialog is dismissed below, and that dismissal emits the reward (amount 1) before
        // the close.
        idle(500)
        assertEquals("loading false", events.last())
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals(listOf("reward 1", "closed"), events.takeLast(2))
        show()
        assertEquals("not ready", events.last())   // one show per session

        // an observer may show the ad the moment it loads
        val now = RewardedInterstitialAdLoaderX(activity)
        val onShow = MutableLiveData<Unit>()
        val shown = onShow.values()
        now.loadRewardedInterstitialAdX(AdsManagerX.resolveAdConfigManagerByKey("RI_NOW")!!, onAdLoaded = MutableLiveData<RewardedInterstitialAd>().also {
            // The observer calls showAd from inside the onAdLoaded callback, so the loader must
            // already count the ad as loaded when it emits onAdLoaded; otherwise shown stays
            // empty.
            it.observeForever { now.showAd(activity, onAdShow = onShow) }
        })
        idle()
        assertEquals(1, shown.size)
    }

    @Test
    fun `Yandex app-open ad loads in its region and shows once behind the loading dialog`() {
        // Region ru makes app-open ads load through Yandex using adIdYandex. AO_NOFILL's id is
        // expected not to load, and AO_NOW is kept for the failed-show case at the end.
        startAdsLikePdfApp("""{"region":"ru","ads":[{"adName":"AO","adType":"ao_004","adIdYandex":"R-M-1","beforeAdLoadingTimeInMs":300,
            "behavior":{"showLoaderBeforeAd":true}},{"adName":"AO_NOFILL","adType":"ao_004","adIdYandex":"nofill-1"},
            {"adName":"AO_NOW","adType":"ao_004","adIdYandex":"R-M-2"}]}""")
        idle()
        assertTrue(AdsManagerX.isAdLoadedByKey("AO"))
        assertFalse(AdsManagerX.isAdLoadedByKey("AO_NOFILL"))
        val appOpen = AdsManagerX.appOpenAds.getValue("AO")
        val activity = activity()
        val events = mutableListOf<String>()
        fun show() = appOpen.showYandexAppOpenAd(
            activity,
            onAdClose = MutableLiveData<Unit>().also { it.observeForever { events += "closed" } },
            onAdShow = MutableLiveData<Unit>().also { it.observeForever { events += "shown" } },
            onLoadingShowHide = MutableLiveData<Boolean>().also { it.observeForever { b -> events += "loading $b" } },
            funBlock = MutableLiveData<Unit>().also { it.observeForever { events += "go on" } },
        )

        show()
        // 300 ms matches AO's beforeAdLoadingTimeInMs, so by this point the loading dialog is up
        // and the ad has shown, in that order.
        idle(300)
        assertEquals(listOf("loading true", "shown"), events)
        // isInterAdShow is shared with the interstitial formats. It is set to true on show and
        // back to false on close.
        val tinyDb = TinyDB.getInstance(RuntimeEnvironment.getApplication())
        assertTrue(tinyDb.getBoolean("isInterAdShow", false))
        idle(500)
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals(listOf("loading false", "closed"), events.takeLast(2))
        // The default of true makes this check prove the flag was written back to false, not
        // merely left unset.
        assertFalse(tinyDb.getBoolean("isInterAdShow", true))
        // An app-open ad is used only once: after it closes it no longer counts as loaded, so the
        // next show has nothing to display.
        assertFalse(appOpen.isAdLoaded())

        show()
        assertEquals("go on", events.last())   // used once; a screen-level ad is reloaded by its caller

        // a show that fails (the screen is closing) lets the caller go on too
        val goOn = MutableLiveData<Unit>()
        val went = goOn.values()
        // Finishing the activity before the show makes the show fail, and funBlock must still fire
        // exactly once.
        AdsManagerX.appOpenAds.getValue("AO_NOW").showYandexAppOpenAd(activity().apply { finish() }, funBlock = goOn)
        idle()
        assertEquals(1, went.size)
    }

    @Test
    fun `banner-else-native slot falls back and refreshes its native ad`() {
        // SLOT's native id is expected to fail, so its banner fallback SLOT_FB fills the slot.
        // SLOT_R refreshes its own native ad every 30 s. SLOT_FR fails and falls back to a native
        // ad that has its own 30 s refresh.
        startAdsLikePdfApp("""{"ads":[{"adName":"SLOT","adType":"n_002","adId":"nofill-native",
            "fallback":{"adName":"SLOT_FB","adType":"b_001","adId":"unit-banner"}},
            {"adName":"SLOT_R","adType":"n_002","adId":"unit-native","refreshConfig":{"isAdLoadAgain":true,"timeInSeconds":30}},
            {"adName":"SLOT_FR","adType":"n_002","adId":"nofill-native-2",
            "fallback":{"adName":"SLOT_FR_FB","adType":"n_002","adId":"unit-native-2","refreshConfig":{"isAdLoadAgain":true,"timeInSeconds":30}}}]}""")
        idle()
        val activity = activity()
        val calls = mutableListOf<String>()

        val fallbackSlot = activity.slot()
        val withFallback = NativeBannerFullExp(ExperimentManager("SLOT", "home"))
        // initializeAds takes a loaded callback and a failed callback. When the fallback loads,
        // only the loaded one must fire, and only once.
        withFallback.initializeAds(activity, fallbackSlot, { calls += "loaded" }, { calls += "failed" })
        idle()
        assertEquals(listOf("loaded"), calls)
        // The fallback is a banner, so the slot holds an AdView. isBannerFallbackAdLoaded, asked
        // with the primary's config, reports that fallback.
        assertTrue(fallbackSlot.getChildAt(0) is AdView && withFallback.isExpAdLoaded())
        assertTrue(AdsManagerX.isBannerFallbackAdLoaded(AdsManagerX.resolveAdConfigManagerByKey("SLOT")!!))

        // the primary's own native ad refreshes, and so does a native fallback's
        listOf("SLOT_R", "SLOT_FR").forEach { key ->
            val refreshSlot = activity.slot()
            NativeBannerFullExp(ExperimentManager(key, "viewer")).initializeAds(activity, refreshSlot)
            idle()
            // The refresh is detected by the identity of the NativeAd bound into the slot's
            // NativeAdView, compared before and after 30,000 ms, which is the configured
            // timeInSeconds. assertNotSame uses the key as its failure message.
            val first = (refreshSlot.getChildAt(0) as NativeAdView).nativeAd
            idle(30_000)
            val second = (refreshSlot.getChildAt(0) as NativeAdView).nativeAd
            assertNotSame(key, first, second)
        }
    }

    @Test
    fun `paid events and impressions are reported to Adjust with the ad's placement`() {
        // B and N are a plain banner and a plain native config whose ids are expected to load.
        startAdsLikePdfApp("""{"ads":[{"adName":"B","adType":"b_001","adId":"unit-b"},{"adName":"N","adType":"n_002","adId":"unit-n"}]}""")
        idle()
        val activity = activity()
        val impressions = mutableListOf<String>()
        val banner = AdsManagerX.resolveAdConfigManagerByKey("B")!!
        val native = AdsManagerX.resolveAdConfigManagerByKey("N")!!
        AdsManagerX.loadBannerAd(activity, banner, activity.slot())
        idle()
        // The native ad is loaded only after the banner has idled, which fixes the order of the
        // revenue records asserted below as B, then N.
        AdsManagerX.loadNativeAd(activity, native, activity.slot(), onAdImpression = { impressions += "N" })
        idle()

        // Impressions are recorded for both ads, but only N passes onAdImpression, so the list
        // holds N alone.
        assertTrue(AdsManagerX.isAdImpressionRecorded(banner) && AdsManagerX.isAdImpressionRecorded(native))
        assertEquals(listOf("N"), impressions)
        // adRevenues holds the ad revenue reports in the order they were sent, each with the ad's
        // name as its placement.
        val revenues = Adjust.Server.adRevenues
        assertEquals(listOf("B", "N"), revenues.map { it.adRevenuePlacement })
        revenues.forEach {
            assertEquals("admob_sdk", it.source)
            // Each paid event is expected to be 0.001 USD from the AdMob network with the source
            // admob_sdk. The 1e-9 tolerance absorbs floating-point rounding.
            assertEquals(0.001, it.revenue!!, 1e-9)
            assertEquals("USD" to "AdMob Network", it.currency to it.adRevenueNetwork)
        }
    }
}
