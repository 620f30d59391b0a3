/*
 * Holds library-wide state in one object: the premium and remove-ads preference keys, the config
 * source, and maps of live ads keyed by runtime key or fallback key. init must run first;
 * loadJsonConfig applies the bundled config and loadFirebaseRemoteConfig then starts the ad SDK.
 * Load calls create or reuse a slot under the key, run checkAdRequest, then load and show; show,
 * isLoaded and destroy calls only read or clear those maps. Callbacks reach the host only while
 * the passed lifecycle owner allows it.
 */
package com.hm.admanagerx

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.hm.admanager.initFirebaseRemoteConfig
import com.hm.admanagerx.utility.AdEventsManager
import com.hm.admanagerx.utility.initAdjustSDK
import com.hm.admanagerx.utility.setAdPaidEventListener
import com.hm.admanagerx.yandax.YandexAppOpenAdX
import nativeads.bindNativeAd
import nativeads.createAdView

/**
 * The ad library's entry point: its config (bundled JSON, then Firebase Remote Config), the ad SDK
 * start, and the ads it keeps by key. Banners go through [CollapsibleBannerAdsLoaderX], native ads
 * are inflated and bound by `nativeads`, rewarded interstitials and Yandex app-open ads are kept
 * by their loaders.
 */
object AdsManagerX {

    var enableSystemDarkMode = true
    /**
     * Off by default, so sendLogs sends no analytics events until the host turns this on.
     */
    var isFirebaseEventEnabled = false
    var isAppLevelAdsInitializationSuccess = false

    /**
     * isPremium and isRemoveAds read TinyDB booleans under these two keys, false when a key holds
     * no value.
     */
    internal var preferencePremiumStatusKey = ""
    internal var removeAdsBillingKey = ""
    /**
     * When false, loadFirebaseRemoteConfig skips the fetch and the bundled config stays in force.
     */
    private var useFirebaseConfigs = true
    /**
     * Set only by init; loadJsonConfig, loadFirebaseRemoteConfig, loadAdsInQueueAfterInit and a
     * native load without a container read it, and reading it before init throws.
     */
    internal lateinit var application: Application

    /**
     * Keyed by runtime key or fallback key; each slot remembers the activity its loader was made
     * for.
     */
    internal val bannerAds = mutableMapOf<String, BannerSlot>()
    /**
     * Same keys as banners; a slot is created on the first request, even one that is then denied.
     */
    internal val nativeAds = mutableMapOf<String, NativeSlot>()
    /**
     * Filled by loadAdsInQueueAfterInit, keyed by the config's adName.
     */
    internal val rewardedInterstitialAds = mutableMapOf<String, RewardedInterstitialAdLoaderX>()
    internal val appOpenAds = mutableMapOf<String, YandexAppOpenAdX>()

    /**
     * isCollapsible is fixed when the slot is made and decides which of the two banner destroy-all
     * calls removes it.
     */
    internal class BannerSlot(val activity: Activity?, val loader: CollapsibleBannerAdsLoaderX, val isCollapsible: Boolean)

    /**
     * nativeAd is the last loaded ad; isLoading makes checkAdRequest deny with AdLoading;
     * isAdImpression is set on impression and cleared on each new load, and loadNativeAd reuses a
     * cached ad only while it is false.
     */
    internal class NativeSlot {
        var nativeAd: NativeAd? = null
        var layoutId = 0
        var isLoading = false
        var isAdImpression = false
    }

    /**
     * Keeps the keys of the premium and remove-ads flags and the Remote Config key of the ads JSON,
     * and starts Adjust with [adjustAppToken].
     */
    fun init(
        context: Context,
        useFirebaseConfigs: Boolean,
        firebaseRemoteKeyRelease: String,
        preferencePremiumStatusKey: String,
        removeAdsBillingKey: String,
        adjustAppToken: String,
    ) {
        // The application context is kept, so an activity passed in is not held.
        application = context.applicationContext as Application
        this.useFirebaseConfigs = useFirebaseConfigs
        FIREBASE_ADS_CONFIG_KEY = firebaseRemoteKeyRelease
        this.preferencePremiumStatusKey = preferencePremiumStatusKey
        this.removeAdsBillingKey = removeAdsBillingKey
        context.initAdjustSDK(adjustAppToken)
    }

    /** Applies the bundled ads JSON at once and registers it as the Remote Config default. */
    fun loadJsonConfig(@RawRes id: Int) {
        // The whole raw resource is read as text and use closes the reader even when reading
        // fails; an unknown id throws.
        val json = application.resources.openRawResource(id).bufferedReader().use { it.readText() }
        registerFirebaseRemoteConfigDefaults(json)
        applyDefaultAdConfig()
    }

    /**
     * Fetches the ads JSON from Remote Config (the bundled one stays on failure or timeout), then
     * calls [onLoaded] and starts the ad SDK of the config's region.
     */
    fun loadFirebaseRemoteConfig(onLoaded: () -> Unit) {
        // The host callback always runs before the ad SDK starts, on both paths below.
        val start = {
            onLoaded()
            initAdsSdk(application, this, null)
        }
        // Without Remote Config, start runs at once on the calling thread, before this returns.
        if (useFirebaseConfigs) initFirebaseRemoteConfig(onComplete = { start() }) else start()
    }

    fun notifyAdsSdkInitialized() {
        // Only logs which SDK was started, Yandex or Google, by the region check.
        printIt("Ads SDK initialized (${if (isRegionRussia()) "Yandex" else "Google"})")
    }

    /** The slot's config, or its fallback config when [isFallback] and it has one. */
    fun getAdConfigManager(adConfigManager: AdConfigManagerRef, isFallback: Boolean): AdConfig {
        val config = getRemoteConfig(adConfigManager)
        // A fallback request for a slot that has no fallback config gets the primary config.
        return if (isFallback) config.fallbackConfig ?: config else config
    }

    /** The slot registered for [key], or null when no JSON entry or preset has that name. */
    fun resolveAdConfigManagerByKey(key: String): AdConfigManagerRef? =
        resolveRemoteConfigByKey(key)?.let { DynamicAdConfigManager.getOrCreate(key, it) }

    /**
     * Gives the applied config itself, without creating a slot as resolveAdConfigManagerByKey
     * does.
     */
    fun fetchAdConfig(key: String): AdConfig? = resolveRemoteConfigByKey(key)

    /** Whether a full-screen ad kept under [key] is loaded. */
    fun isAdLoadedByKey(key: String): Boolean =
        rewardedInterstitialAds[key]?.isAdLoaded() == true || appOpenAds[key]?.isAdLoaded() == true

    /**
     * Shows the full-screen ad kept under [key]: [onAdDismissed] runs when it closes, [onAdFail]
     * when none is loaded or the loader has none ready.
     */
    fun showAdByKey(key: String, activity: AppCompatActivity, onAdDismissed: () -> Unit, onAdFail: () -> Unit) {
        // Fresh LiveData per call, so observers from an earlier call never fire; the loaders
        // signal by setting a value, and observing through the activity delivers it only while the
        // activity is started and drops the observer when it is destroyed.
        val onClose = MutableLiveData<Unit>().apply { observe(activity) { onAdDismissed() } }
        val onNotReady = MutableLiveData<Unit>().apply { observe(activity) { onAdFail() } }
        // takeIf treats a kept but unloaded loader as absent: with an unloaded rewarded
        // interstitial and a loaded app-open ad under one key, the app-open ad is shown.
        val rewardedInterstitial = rewardedInterstitialAds[key]?.takeIf { it.isAdLoaded() }
        val appOpen = appOpenAds[key]?.takeIf { it.isAdLoaded() }
        when {
            // When both kinds are loaded under the key, the rewarded interstitial wins.
            rewardedInterstitial != null ->
                rewardedInterstitial.showAd(activity, onAdClose = onClose, onAdNotReady = onNotReady)
            appOpen != null -> appOpen.showYandexAppOpenAd(activity, onAdClose = onClose, funBlock = onNotReady)
            else -> onAdFail()
        }
    }

    fun dismissAdLoadingDialogByKey(key: String) {
        // Only rewarded interstitial loaders have a dialog to dismiss; any other key does nothing.
        rewardedInterstitialAds[key]?.dialogDismiss()
    }

    // ── Native ads ────────────────────────────────────────────────────────

    /**
     * Loads a native ad for the slot (its fallback when [isFallback]) and shows it in
     * [adFrameLayout] if one is given. An unshown cached ad is shown instead of loading again.
     */
    fun loadNativeAd(
        lifecycleOwner: LifecycleOwner,
        adKey: AdConfigManagerRef,
        adFrameLayout: FrameLayout?,
        onAdLoaded: (() -> Unit)? = null,
        onAdFailed: (() -> Unit)? = null,
        onAdDenied: (() -> Unit)? = null,
        onAdImpression: (() -> Unit)? = null,
        isFallback: Boolean = false
    ) {
        val config = getAdConfigManager(adKey, isFallback)
        // Separate keys let a primary and its fallback be cached side by side, e.g. "home_native"
        // and "home_native_fallback".
        val cacheKey = if (isFallback) fallbackCacheKey(adKey) else adKey.runtimeKey()
        // Without a container the application context is used, which needs init to have run.
        val context = adFrameLayout?.context ?: application
        val slot = nativeAds.getOrPut(cacheKey) { NativeSlot() }
        // Passing the in-flight flag makes a second call during a load return AdLoading.
        val check = checkAdRequest(context, config, slot.isLoading)
        // A denied request only logs and calls onAdDenied; no request is made and any cached ad is
        // left alone.
        if (check != AdCheckResult.ReadyToGo) {
            printIt("${cacheKey}_${config.adType} $check")
            onAdDenied?.invoke()
            return
        }
        // A cached ad with no impression yet is shown again; one already seen leads to a fresh
        // load.
        if (slot.nativeAd != null && !slot.isAdImpression) {
            showNative(cacheKey, adFrameLayout)
            onAdLoaded?.invoke()
            return
        }
        // A destroyed owner only stops the callbacks and the showing; the loaded ad is still
        // cached and a later show call can use it.
        val isAlive = { lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED }
        val adId = getAdId(context, config.adId)
        // Set before the request so any check during the load denies it.
        slot.isLoading = true
        sendLogs(context, "${cacheKey}_${config.adType}_request")
        AdLoader.Builder(context, adId)
            .forNativeAd { ad ->
                slot.isLoading = false
                // The ad held before is destroyed as it is replaced.
                slot.nativeAd?.destroy()
                slot.nativeAd = ad
                // The layout is taken when the ad arrives; showNative later inflates this one.
                slot.layoutId = config.nativeAdLayout
                slot.isAdImpression = false
                // Ties paid events of this ad to its unit id and ad name.
                ad.setAdPaidEventListener(adId, "Native", config.adName)
                sendLogs(context, "${cacheKey}_${config.adType}_loaded")
                AdEventsManager.triggerAdLoad(config)
                if (isAlive()) {
                    showNative(cacheKey, adFrameLayout)
                    onAdLoaded?.invoke()
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Cleared on failure too, so a retry is not denied as AdLoading.
                    slot.isLoading = false
                    printIt("${cacheKey}_${config.adType} failed ${error.message}")
                    sendLogs(context, "${cacheKey}_${config.adType}_failed")
                    AdEventsManager.triggerAdFailed(config)
                    if (isAlive()) onAdFailed?.invoke()
                }

                override fun onAdImpression() {
                    // Once seen, the next loadNativeAd requests a new ad.
                    slot.isAdImpression = true
                    sendLogs(context, "${cacheKey}_${config.adType}_impression")
                    if (isAlive()) onAdImpression?.invoke()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Only shows an ad already cached under the key; nothing happens when none is.
     */
    fun showNativeAd(adConfigManager: AdConfigManagerRef, adFrameLayout: FrameLayout?) =
        showNative(adConfigManager.runtimeKey(), adFrameLayout)

    fun showNativeFallbackAd(adConfigManager: AdConfigManagerRef, adFrameLayout: FrameLayout?) =
        showNative(fallbackCacheKey(adConfigManager), adFrameLayout)

    /**
     * True for any cached ad, including one that has already had an impression.
     */
    fun isNativeAdLoaded(adConfigManager: AdConfigManagerRef): Boolean =
        nativeAds[adConfigManager.runtimeKey()]?.nativeAd != null

    fun isNativeFallbackAdLoaded(adConfigManager: AdConfigManagerRef): Boolean =
        nativeAds[fallbackCacheKey(adConfigManager)]?.nativeAd != null

    fun destroyNativeAd(adConfigManager: AdConfigManagerRef) = destroyNative(adConfigManager.runtimeKey())

    /**
     * Returns silently when the key has no slot, the slot has no ad, or there is no container;
     * otherwise the container's old children are replaced by the freshly bound view.
     */
    private fun showNative(cacheKey: String, container: FrameLayout?) {
        val slot = nativeAds[cacheKey] ?: return
        val ad = slot.nativeAd ?: return
        val adView = container?.let { createAdView(it.context, slot.layoutId) } ?: return
        bindNativeAd(ad, adView)
        container.removeAllViews()
        container.addView(adView)
        container.show()
    }

    private fun destroyNative(cacheKey: String) {
        // Removes the slot before destroying its ad, so later show calls for this key do nothing
        // until a new load.
        nativeAds.remove(cacheKey)?.nativeAd?.destroy()
    }

    // ── Banners ───────────────────────────────────────────────────────────

    /**
     * Loads a banner (collapsible when its config says so) for the slot, or its fallback when
     * [isFallback], through a [CollapsibleBannerAdsLoaderX] kept per slot and activity, and shows it
     * in [adFrameLayout]. Results reach the callbacks while [lifecycleOwner] is started.
     */
    fun loadBannerAd(
        lifecycleOwner: LifecycleOwner,
        adKey: AdConfigManagerRef,
        adFrameLayout: FrameLayout?,
        onAdLoaded: (() -> Unit)? = null,
        onAdFailed: (() -> Unit)? = null,
        onAdDenied: (() -> Unit)? = null,
        isFallback: Boolean = false
    ) {
        val config = getAdConfigManager(adKey, isFallback)
        val cacheKey = if (isFallback) fallbackCacheKey(adKey) else adKey.runtimeKey()
        // The activity is taken from the container's context, else the owner when it is an
        // activity, else the fragment's activity; it may end up null.
        val activity = adFrameLayout?.context as? Activity
            ?: lifecycleOwner as? Activity ?: (lifecycleOwner as? Fragment)?.activity
        // A slot is reused only for the same activity instance; otherwise a new one replaces it
        // and put hands back the old slot, whose loader is destroyed. Loaded from activity A and
        // then from B, A's banner is destroyed.
        val slot = bannerAds[cacheKey]?.takeIf { it.activity === activity }
            ?: BannerSlot(activity, CollapsibleBannerAdsLoaderX(activity), config.adType == COLLAPSIBLE_BANNER_AD)
                .also { bannerAds.put(cacheKey, it)?.loader?.destroyAd() }
        // A LiveData value set while the owner is stopped reaches the observer at the next start,
        // and observers go away when the owner is destroyed.
        val onLoad = MutableLiveData<AdView>()
        val onFailed = MutableLiveData<String>()
        val onDenied = MutableLiveData<Unit>()
        onLoad.observe(lifecycleOwner) {
            // The loader places its loaded banner into the container before the host hears of it.
            slot.loader.showCollapsibleBannerAd(adFrameLayout)
            onAdLoaded?.invoke()
        }
        onFailed.observe(lifecycleOwner) { onAdFailed?.invoke() }
        onDenied.observe(lifecycleOwner) { onAdDenied?.invoke() }
        // Fallback requests pass true for shouldLoadFromServer, primaries false.
        slot.loader.loadCollapsibleBannerAdX(
            adFrameLayout, adKey, config.bannerAdSize,
            onLoad = onLoad, onFailed = onFailed, onAdRequestDenied = onDenied, shouldLoadFromServer = isFallback
        )
    }

    /**
     * Shows only a banner this library already keeps under the key; nothing happens otherwise.
     */
    fun showBannerAd(adConfigManager: AdConfigManagerRef, adFrameLayout: FrameLayout?) {
        bannerAds[adConfigManager.runtimeKey()]?.loader?.showCollapsibleBannerAd(adFrameLayout)
    }

    fun showBannerFallbackAd(adConfigManager: AdConfigManagerRef, adFrameLayout: FrameLayout?) {
        bannerAds[fallbackCacheKey(adConfigManager)]?.loader?.showCollapsibleBannerAd(adFrameLayout)
    }

    fun isBannerAdLoaded(adConfigManager: AdConfigManagerRef): Boolean =
        bannerAds[adConfigManager.runtimeKey()]?.loader?.isAdLoaded == true

    fun isBannerFallbackAdLoaded(adConfigManager: AdConfigManagerRef): Boolean =
        bannerAds[fallbackCacheKey(adConfigManager)]?.loader?.isAdLoaded == true

    fun destroyBannerAd(adConfigManager: AdConfigManagerRef) = destroyBanner(adConfigManager.runtimeKey())

    private fun destroyBanner(cacheKey: String) {
        bannerAds.remove(cacheKey)?.loader?.destroyAd()
    }

    // ── Impressions and fallback ──────────────────────────────────────────

    /** Whether the slot's native ad or banner has had an impression. */
    fun isAdImpressionRecorded(adConfigManager: AdConfigManagerRef): Boolean {
        // Looks only at the primary key; fallback ads go through isFallbackAdImpressionRecorded.
        val key = adConfigManager.runtimeKey()
        return nativeAds[key]?.isAdImpression == true || bannerAds[key]?.loader?.isAdImpression == true
    }

    /**
     * BANNER_AD reads the banner slot; any other type reads the native slot under the same key.
     */
    fun isFallbackAdImpressionRecorded(fallbackKey: String, adType: String): Boolean = when (adType) {
        BANNER_AD -> bannerAds[fallbackKey]?.loader?.isAdImpression == true
        else -> nativeAds[fallbackKey]?.isAdImpression == true
    }

    /**
     * Both maps are cleared under the fallback key, since the slot's ad type is not consulted
     * here.
     */
    fun destroyFallbackAd(adConfigManager: AdConfigManagerRef) {
        val key = fallbackCacheKey(adConfigManager)
        destroyNative(key)
        destroyBanner(key)
    }

    // ── Destroy all ───────────────────────────────────────────────────────

    fun destroyAllAds() {
        // Native ads and both kinds of banner go first, then rewarded interstitials, then the
        // app-open ads held in their own map.
        destroyAllNativeAds()
        destroyAllBannerAds()
        destroyAllCollapsibleBannerAds()
        destroyAllInterAds()
        destroyAllRewardedAds()
        destroyAllRewardedInterstitialAds()
        appOpenAds.values.forEach { it.destroyAd() }
        appOpenAds.clear()
    }

    fun destroyAllNativeAds() {
        // The keys are copied first because destroyNative removes entries while the loop runs.
        nativeAds.keys.toList().forEach { destroyNative(it) }
    }

    fun destroyAllBannerAds() {
        // filterValues builds a new map, so destroyBanner can remove from bannerAds while these
        // keys are iterated.
        bannerAds.filterValues { !it.isCollapsible }.keys.forEach { destroyBanner(it) }
    }

    fun destroyAllCollapsibleBannerAds() {
        bannerAds.filterValues { it.isCollapsible }.keys.forEach { destroyBanner(it) }
    }

    /** The library keeps no interstitials: nothing to destroy. */
    fun destroyAllInterAds() = Unit

    /** The library keeps no rewarded ads: nothing to destroy. */
    fun destroyAllRewardedAds() = Unit

    fun destroyAllRewardedInterstitialAds() {
        // Each loader closes its dialog and drops its ad; after the map is cleared, nothing here
        // is kept until loadAdsInQueueAfterInit runs again.
        rewardedInterstitialAds.values.forEach {
            it.dialogDismiss()
            it.rewardedInterstitialAd = null
        }
        rewardedInterstitialAds.clear()
    }

    /** The checks every banner and native request passes, in the banner loader's order. */
    private fun checkAdRequest(context: Context, config: AdConfig, isLoading: Boolean): AdCheckResult = when {
        // The first failing check wins: an offline premium user gets Offline, and either premium
        // or remove-ads gives PremiumUser.
        !isOnline(context) -> AdCheckResult.Offline
        isPremium(context) || isRemoveAds(context) -> AdCheckResult.PremiumUser
        !config.isAdShow -> AdCheckResult.AdsDisabled
        isLoading -> AdCheckResult.AdLoading
        else -> AdCheckResult.ReadyToGo
    }
}
