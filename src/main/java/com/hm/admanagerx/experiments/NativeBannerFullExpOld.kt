/*
 * Runs a per-screen ad experiment that shows either a banner or a native ad in one container, with
 * fallback between the two types and an optional timed refresh. initializeAds must be called
 * first: it stores the ExperimentManagerOld in the lateinit config and keeps the caller's
 * callbacks. It then builds the fallback and refresh lambdas through updateCallbacks, and finally
 * shows an already loaded ad or requests a new one. When one ad type fails, its failure callback
 * loads the other type unless the current adType makes it stop. After an impression on a
 * refreshing config, a CountDownTimer counts down a stored per-screen time and then calls
 * loadRefreshNativeAd; pauseRefreshTimer, resumeRefreshTimer and resetAll control that timer and
 * the shared maps.
 */
package com.hm.admanagerx.experiments

import android.os.CountDownTimer
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.hide
import com.hm.admanagerx.printIt
import com.hm.admanagerx.show

/**
 * Single shared instance: every screen goes through the same config, callbacks and timer, so
 * calling initializeAds for another screen replaces them, while the maps keep entries keyed by
 * screen id.
 */
object NativeBannerFullExpOld {
    private const val TAG = "AdLogsExp"
    /**
     * Remaining countdown in ms per screen id; getRefreshTime reads it with a 15000 ms default,
     * and each timer tick lowers it by 1000.
     */
    private val screenRefreshTimes = mutableMapOf<String, Long>()
    /**
     * Per-screen pause flag, where a missing entry means not paused; pauseRefreshTimer sets it,
     * and resumeRefreshTimer and startRefreshTimer check it.
     */
    private val screenPauseStates = mutableMapOf<String, Boolean>()
    /**
     * Per-screen flag taken from isRefreshingAd() on each impression and set to false when a
     * banner loads; setupRefreshTimer runs only when it is true.
     */
    private val screenNativeStates = mutableMapOf<String, Boolean>()
    /**
     * One timer at a time across all screens; startRefreshTimer and pauseRefreshTimer cancel the
     * old one first.
     */
    private var expCountDownTimer: CountDownTimer? = null


    /**
     * Removes the time and pause entries of one screen but keeps its native flag.
     */
    private fun clearScreen(screenId: String) {
        screenRefreshTimes.remove(screenId)
        screenPauseStates.remove(screenId)
    }

    /**
     * Unlike clearScreen, this empties all three maps for every screen.
     */
    private fun clearAll() {
        screenRefreshTimes.clear()
        screenPauseStates.clear()
        screenNativeStates.clear()
    }

    /**
     * Of the four ad slots, only those whose impression AdsManagerX reports as recorded are
     * destroyed.
     */
    private fun destroyAllAds(config: ExperimentManagerOld) {
        printIt("experiment_${config.screenId},config:$config")
        if (AdsManagerX.isAdImpressionRecorded(config.bannerRefreshAd)) {
            AdsManagerX.destroyBannerAd(config.bannerRefreshAd)
        }
        if (AdsManagerX.isAdImpressionRecorded(config.bannerNoRefreshAd)) {
            AdsManagerX.destroyBannerAd(config.bannerNoRefreshAd)
        }
        if (AdsManagerX.isAdImpressionRecorded(config.nativeRefreshAd)) {
            AdsManagerX.destroyNativeAd(config.nativeRefreshAd)
        }
        if (AdsManagerX.isAdImpressionRecorded(config.nativeNoRefreshAd)) {
            AdsManagerX.destroyNativeAd(config.nativeNoRefreshAd)
        }
    }

    /**
     * True if any one of the four slots (banner or native, refresh or no-refresh) has a loaded ad.
     */
    private fun isExpAdLoaded(config: ExperimentManagerOld): Boolean {
        printIt("isExpAdLoaded ${config.screenId},config:$config")
        val isAdLoaded =
            AdsManagerX.isBannerAdLoaded(config.bannerRefreshAd)
                    || AdsManagerX.isBannerAdLoaded(config.bannerNoRefreshAd)
                    || AdsManagerX.isNativeAdLoaded(config.nativeRefreshAd)
                    || AdsManagerX.isNativeAdLoaded(config.nativeNoRefreshAd)
        printIt("isAdLoaded,$isAdLoaded")
        return isAdLoaded
    }

    // Remote config of the experiment, falling back to the local one.
    private val freshExpConfig: AdConfig
        get() {
            // Evaluated on every access, so adType and isAdLoadAgain follow the current remote
            // values; it reads the lateinit config and throws if that is not yet set.
            var freshConfig =
                config.expHandler.adConfig.fetchAdConfigFromRemote(config.expHandler.name())
            freshConfig = freshConfig ?: config.expHandler.adConfig
            return freshConfig
        }

    /**
     * Reset to false by initializeAds.
     */
    private var isBothAdsFailed = false

    /**
     * Load Banner First then Native.
     */
    fun loadBannerFirst(
        nativeRefreshAd: AdConfigManager,
        nativeNoRefreshAd: AdConfigManager,
        lifecycleOwner: LifecycleOwner,
        expContentLayout: FrameLayout?
    ) {
        loadBannerAd(nativeRefreshAd, lifecycleOwner, expContentLayout)
    }

    private fun loadBannerAd(
        config: AdConfigManager,
        lifecycleOwner: LifecycleOwner,
        expContentLayout: FrameLayout?
    ) {
        // The container is shown before the request and hidden again on failure or denial, but
        // only if this slot has no loaded banner.
        show(expContentLayout)
        // onAdLoaded sets this screen's native flag to false. On failure, onBannerAdFailedToLoad
        // runs unless the fresh adType is "n_002", and the caller's callback runs after it. On
        // impression, the flag comes from isRefreshingAd() and the timer is set up only when it is
        // true. The callbacks read the object's config at the time they fire, not the config at
        // request time.
        AdsManagerX.loadBannerAd(lifecycleOwner,
            config,
            expContentLayout,
            onAdLoaded = {
                setNativeRefreshAd(NativeBannerFullExpOld.config.screenId,false)
                onAdLoadedExternal?.invoke()
            },
            onAdFailed = {
                if (freshExpConfig.adType == "n_002"){
                    // No fallback here: only the log line and the caller's failure callback
                    // follow.
                    printIt("Both have been failed")
                }else{
                    // Loads the native slot chosen in updateCallbacks. For example, with adType
                    // "n_002" a native is tried first; if it fails, a banner follows, and if that
                    // banner also fails, this check stops the chain.
                    onBannerAdFailedToLoad?.invoke()
                }
                onAdFailedExternal?.invoke()
                if (!AdsManagerX.isBannerAdLoaded(config)) {
                    // A banner left in this slot from an earlier load keeps the container visible.
                    hide(expContentLayout)
                }
            },
            onAdImpression = {
                Log.i(TAG, "loadBannerAd: onAdImpression")
                setNativeRefreshAd(NativeBannerFullExpOld.config.screenId,isRefreshingAd())
                if (isNativeRefreshAd(NativeBannerFullExpOld.config.screenId)){
                    // Resets the stored countdown from the remote beforeAdLoadingTimeInMs, then
                    // starts the timer.
                    setupRefreshTimer()
                }
            },
            onAdRequestDenied = {
                onAdRequestDeniedExternal?.invoke()
                if (!AdsManagerX.isBannerAdLoaded(config)) {
                    hide(expContentLayout)
                }
            }
        )
    }

    /**
     * Load Native First then Banner
     */
    fun loadNativeFirst(
        nativeRefreshAd: AdConfigManager,
        nativeNoRefreshAd: AdConfigManager,
        lifecycleOwner: LifecycleOwner,
        expContentLayout: FrameLayout?
    ) {
        loadNative(nativeRefreshAd, expContentLayout, lifecycleOwner)
    }

    private fun loadNative(
        config: AdConfigManager,
        expContentLayout: FrameLayout?,
        lifecycleOwner: LifecycleOwner
    ) {
        Log.i(TAG, "loadNative: Exp")
        show(expContentLayout)
        // Mirrors loadBannerAd, except that onAdLoaded leaves the native flag unchanged and the
        // fallback to a banner is skipped when the fresh adType is "b_001".
        AdsManagerX.loadNativeAd(
            lifecycleOwner,
            config,
            expContentLayout,
            onAdLoaded = {
                Log.i(TAG, "loadNative: onAdLoaded")
                onAdLoadedExternal?.invoke()
            },
            onAdFailed = {
                Log.i(TAG, "loadNative: onAdFailed")
                if (freshExpConfig.adType == "b_001"){
                    printIt("Both have been failed")
                }else{
                    // Loads the banner slot chosen in updateCallbacks. For example, with adType
                    // "b_001" a banner is tried first; if it fails, a native follows, and if that
                    // native also fails, the "b_001" check above stops the chain.
                    onNativeAdFailedToLoad?.invoke()
                }
                onAdFailedExternal?.invoke()
                if (!AdsManagerX.isNativeAdLoaded(config)) {
                    hide(expContentLayout)
                }
            },
            onAdImpression = {
                Log.i(TAG, "loadNative: onAdImpression")
                setNativeRefreshAd(NativeBannerFullExpOld.config.screenId,isRefreshingAd())
                if (isNativeRefreshAd(NativeBannerFullExpOld.config.screenId)){
                    setupRefreshTimer()
                }
            },
            onAdRequestDenied = {
                Log.i(TAG, "loadNative: onAdRequestDenied")
                onAdRequestDeniedExternal?.invoke()
                if (!AdsManagerX.isNativeAdLoaded(config)) {
                    hide(expContentLayout)
                }
            }
        )
    }

    /**
     * Caller callbacks kept by initializeAds; each runs after the internal handling of its event,
     * and resetAll sets them to null.
     */
    private var onAdLoadedExternal: (() -> Unit)? = null
    private var onAdFailedExternal: (() -> Unit)? = null
    private var onAdRequestDeniedExternal: (() -> Unit)? = null

    /**
     * Built by updateCallbacks: the timer's onFinish calls loadRefreshNativeAd, and each failure
     * callback loads the other ad type.
     */
    private var loadRefreshNativeAd: (() -> Unit)? = null
    private var onNativeAdFailedToLoad: (() -> Unit)? = null
    private var onBannerAdFailedToLoad: (() -> Unit)? = null

    /**
     * Set by initializeAds, pauseRefreshTimer and resumeRefreshTimer; reading it before any of
     * these throws UninitializedPropertyAccessException.
     */
    private lateinit var config : ExperimentManagerOld

    private fun updateCallbacks(
        freshConfig: AdConfig?,
        lifecycleOwner: LifecycleOwner,
        expContentLayout: FrameLayout?
    ) {
        // The slots are chosen once here from isAdLoadAgain (true picks the refresh slots, false
        // the no-refresh ones), and the lambdas keep these choices until the next initializeAds.
        val config = freshConfig ?: this.config.expHandler.adConfig
        val isNativeRefresh = config.isAdLoadAgain
        val nativeAdConfig =
            if (isNativeRefresh) this.config.nativeRefreshAd else this.config.nativeNoRefreshAd
        val bannerAdConfig =
            if (isNativeRefresh) this.config.bannerRefreshAd else this.config.bannerNoRefreshAd

        // The adType is read when the timer finishes, not when the lambda is built: with "b_001"
        // nothing is loaded, and with any other value the chosen native slot is requested again.
        loadRefreshNativeAd = {
            printIt("adType -> ${this.config.expHandler.adConfig.adType}")
            if (freshExpConfig.adType == "b_001"){
                printIt("Banner ad is already refreshing.so need to load ad")
            }else{
                loadNative(nativeAdConfig, expContentLayout, lifecycleOwner)
            }

        }
        this.onNativeAdFailedToLoad = {
            loadBannerAd(bannerAdConfig, lifecycleOwner, expContentLayout)
        }
        this.onBannerAdFailedToLoad = {
            loadNative(nativeAdConfig, expContentLayout, lifecycleOwner)
        }
    }

    // Returns true when an already loaded ad was shown, null otherwise.
    private fun loadExistingAds(expContentLayout: FrameLayout?): Boolean? {
        // Slots are checked in a fixed order (banner refresh, banner no-refresh, native refresh,
        // native no-refresh); the first loaded one is shown and the rest are not checked.
        if (AdsManagerX.isBannerAdLoaded(config.bannerRefreshAd)) {
            showBannerAd(config.bannerRefreshAd, expContentLayout)
            onAdLoadedExternal?.invoke()
            return true
        }

        if (AdsManagerX.isBannerAdLoaded(config.bannerNoRefreshAd)) {
            showBannerAd(config.bannerNoRefreshAd, expContentLayout)
            onAdLoadedExternal?.invoke()
            return true
        }

        if (AdsManagerX.isNativeAdLoaded(config.nativeRefreshAd)) {
            showNativeAd(config.nativeRefreshAd, expContentLayout)
            onAdLoadedExternal?.invoke()
            return true
        }

        if (AdsManagerX.isNativeAdLoaded(config.nativeNoRefreshAd)) {
            showNativeAd(config.nativeNoRefreshAd, expContentLayout)
            onAdLoadedExternal?.invoke()
            return true
        }

        return null
    }

    /**
     * The parameter config shadows the property, so here config is the AdConfig and this.config is
     * the ExperimentManagerOld. With adType "b_001" a banner is requested; any other value
     * requests a native.
     */
    private fun loadNewAds(config: AdConfig, expContentLayout: FrameLayout?, lifecycleOwner: LifecycleOwner) {

        val isNativeRefresh = config.isAdLoadAgain
        val nativeAdConfig =
            if (isNativeRefresh) this.config.nativeRefreshAd else this.config.nativeNoRefreshAd
        val bannerAdConfig =
            if (config.isAdLoadAgain) this.config.bannerRefreshAd else this.config.bannerNoRefreshAd
        if (config.adType == "b_001") {
            loadBannerAd(bannerAdConfig, lifecycleOwner, expContentLayout)
        } else {
            loadNative(nativeAdConfig, expContentLayout, lifecycleOwner)
        }

    }

    fun initializeAds(
        experimentManagerOld: ExperimentManagerOld,
        lifecycleOwner: LifecycleOwner,
        expContentLayout: FrameLayout?,
        onAdLoaded: (() -> Unit)? = null,
        onAdFailed: (() -> Unit)? = null,
        onAdRequestDenied: (() -> Unit)? = null
    ) {
        Log.i(TAG, "initializeAds: ")
        config = experimentManagerOld
        onAdLoadedExternal = onAdLoaded
        onAdFailedExternal = onAdFailed
        onAdRequestDeniedExternal = onAdRequestDenied

        // Read once, so updateCallbacks and the load decision use the same snapshot; the callbacks
        // must be in place before loading, because failures and impressions call them.
        val freshConfig = freshExpConfig
        isBothAdsFailed = false
        updateCallbacks(freshConfig, lifecycleOwner, expContentLayout)
        // When isAdShow is false, nothing is loaded or shown, but the config and callbacks have
        // still been replaced.
        if (freshConfig.isAdShow) {
            if (loadExistingAds(expContentLayout) == null) {
                loadNewAds(freshConfig, expContentLayout, lifecycleOwner)
            }
        } else {
            Log.i(TAG, "initializeAds: Ad is off from RC")
        }

    }

    private fun setScreenPaused(screenId: String, isPaused: Boolean) {
        screenPauseStates[screenId] = isPaused
    }

    private fun isScreenPaused(screenId: String): Boolean {
        return screenPauseStates[screenId] ?: false
    }

    /**
     * The remaining time stays in screenRefreshTimes, so a later resume carries on from the value
     * the ticks left.
     */
    fun pauseRefreshTimer(experimentManagerOld: ExperimentManagerOld) {
        this.config = experimentManagerOld
        Log.i(TAG, "pauseRefreshTimer: ")
        expCountDownTimer?.cancel()
        expCountDownTimer = null
        setScreenPaused(this.config.screenId, true)
    }

    fun resumeRefreshTimer(experimentManagerOld: ExperimentManagerOld) {
        this.config = experimentManagerOld
        Log.i(TAG, "resumeRefreshTimer: ")
        try {
            // Restarts only a screen that was paused, and only if no timer exists; a screen that
            // was never paused is left alone.
            if (isScreenPaused(this.config.screenId)) {
                setScreenPaused(this.config.screenId, false)
                if (expCountDownTimer == null) {
                    startRefreshTimer()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupRefreshTimer() {
        // The countdown length comes from the remote config of nativeRefreshAd for both ad types;
        // if that fetch returns null, no timer starts.
        config.nativeRefreshAd.adConfig.fetchAdConfigFromRemote(this.config.nativeRefreshAd.name())
            ?.apply {
                setRefreshTime(this@NativeBannerFullExpOld.config.screenId, beforeAdLoadingTimeInMs)
                startRefreshTimer()
            }
    }

    private fun showNativeAd(config: AdConfigManager, expContentLayout: FrameLayout?) {
        AdsManagerX.showNativeAd(config, expContentLayout)
    }

    private fun showBannerAd(config: AdConfigManager, expContentLayout: FrameLayout?) {
        AdsManagerX.showBannerAd(config, expContentLayout)
    }

    private fun startRefreshTimer() {
        expCountDownTimer?.cancel()
        // Returns with the old timer already cancelled when the screen is paused or the fresh
        // config does not refresh.
        if (isScreenPaused(config.screenId) || !isRefreshingAd()) {
            return
        }
        expCountDownTimer = null
        Log.i(TAG, "startRefreshTimer")
        // Starts from the stored remaining time, and each onTick lowers that stored value by 1000
        // regardless of millisUntilFinished. For example, from 15000, pausing after three ticks
        // stores 12000, and the next timer runs for 12000 ms.
        val initialTime = getRefreshTime(config.screenId)
        expCountDownTimer = object : CountDownTimer(initialTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val refreshTime = getRefreshTime(config.screenId)
                Log.i(TAG, "onTick: $refreshTime")
                setRefreshTime(config.screenId, refreshTime - 1000)
            }

            override fun onFinish() {
                Log.i(TAG, "onFinish: ${loadRefreshNativeAd.toString()}")
                // The stored time is not reset here; setupRefreshTimer sets it again from the
                // remote config on the next impression.
                loadRefreshNativeAd?.invoke()
            }
        }
        expCountDownTimer?.start()
    }

    private fun setRefreshTime(screenId: String, time: Long) {
        screenRefreshTimes[screenId] = time
    }

    private fun setNativeRefreshAd(screenId: String, isNativeRefresh: Boolean) {
        screenNativeStates[screenId] = isNativeRefresh
    }

    private fun isNativeRefreshAd(screenId: String): Boolean {
        return screenNativeStates[screenId] ?: false
    }

    private fun getRefreshTime(screenId: String): Long {
        // Falls back to 15000 ms when the screen has no stored time.
        return screenRefreshTimes[screenId] ?: 15000L
    }

    fun isRefreshingAd(): Boolean {
        // Fetches the remote config on each call and needs config to be set.
        return freshExpConfig.isAdLoadAgain
    }

    fun resetAll(){
        // Uses the current config, so it needs an earlier initializeAds, pause or resume. The
        // pause writes an entry to screenPauseStates, which clearAll then removes.
        pauseRefreshTimer(NativeBannerFullExpOld.config)
        onBannerAdFailedToLoad = null
        onNativeAdFailedToLoad = null
        loadRefreshNativeAd = null

        onAdLoadedExternal = null
        onAdFailedExternal = null
        onAdRequestDeniedExternal = null

        clearAll()
        // Runs after the maps are cleared; ads are destroyed only when their impression was
        // recorded.
        destroyAllAds(config)
    }
}
