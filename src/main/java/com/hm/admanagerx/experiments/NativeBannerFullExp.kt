/*
 * Runs one screen's native-or-banner ad slot through AdsManagerX, keyed by the experiment's adKey.
 * initializeAds stores the owner, container and callbacks, then shows an ad already held by
 * AdsManagerX or loads the primary ad type. On a primary failure it tries the fallback config's ad
 * type once. A native ad's first impression can start a CountDownTimer that reloads the same slot
 * when it ends. The load callbacks update the shared flags that the later steps read. pause and
 * resume keep the remaining countdown, and destroy or destroyAllAds stop the timer.
 */
package com.hm.admanagerx.experiments

import android.os.CountDownTimer
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.AdConfigManagerRef
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.fallbackCacheKey
import com.hm.admanagerx.getRemoteConfig
import com.hm.admanagerx.hide
import com.hm.admanagerx.printIt
import com.hm.admanagerx.show

class NativeBannerFullExp(val config: ExperimentManager) {

    /**
     * Non-null only while a refresh cycle is counting or paused; onNativeAdImpression starts a new
     * cycle only when this is null.
     */
    private var expCountDownTimer: CountDownTimer? = null
    /**
     * True while refresh is enabled for the shown native ad; startTimer does nothing while it is
     * false, and a banner load clears it.
     */
    private var isNativeRefresh: Boolean = false
    /**
     * Milliseconds left in the current countdown, updated each tick so that resume continues from
     * the same point instead of restarting.
     */
    private var remainingTime = DEFAULT_REFRESH_MS
    /**
     * Full refresh period in milliseconds; remainingTime goes back to this after each finished
     * cycle.
     */
    private var totalDuration = DEFAULT_REFRESH_MS
    private var isPaused = false
    /**
     * Stops a second fallback request while one is in flight.
     */
    private var isFallbackLoadInProgress = false
    /**
     * Chooses whether config lookups, refreshes and re-shows target the fallback slot instead of
     * the primary one.
     */
    private var isUsingFallbackAd = false
    /**
     * Limits fallback to one failed attempt per initialization, so onAdFailedExternal fires at
     * most once for fallback failures.
     */
    private var fallbackFailedOnce = false
    /**
     * Marks the current load as a timer refresh, so a failure keeps the old ad instead of starting
     * the fallback path.
     */
    private var isRefreshLoadInProgress = false
    /**
     * Never cleared, so a second initializeAds call on this instance is ignored, even after
     * destroy.
     */
    private var isInitialized = false
    private var lifecycleOwner: LifecycleOwner? = null
    var adContainer: FrameLayout? = null
    private var onAdLoadedExternal: (() -> Unit)? = null
    private var onAdFailedExternal: (() -> Unit)? = null
    private var onAdRequestDeniedExternal: (() -> Unit)? = null

    // ── Entry Points ─────────────────────────────────────────────────────

    fun resume() {
        // Works only after pause, so repeated resume calls cannot restart a running countdown.
        if (!isPaused) return
        isPaused = false
        startTimer()
    }

    fun pause() {
        isPaused = true
        // The timer is cancelled but kept, so an impression during the pause cannot start a second
        // cycle.
        expCountDownTimer?.cancel()
    }

    fun destroy() {
        // Leaves the cached ads and load flags untouched; only the refresh cycle stops.
        expCountDownTimer?.cancel()
        expCountDownTimer = null
    }

    fun destroyAllAds() {
        // With no registered manager for the key there is nothing to destroy, but the timer is
        // still stopped.
        val adKey = adManager() ?: run {
            destroy()
            return
        }

        // Only ads that recorded an impression are destroyed; loaded but unseen ads stay cached
        // and can be shown again by showExistingAdIfAvailable.
        AdsManagerX.apply {
            destroyPrimaryAdIfImpressed(adKey)
            destroyFallbackAdIfImpressed(adKey)
        }

        destroy()
    }

    // Destroy primary ad if it cached an impression
    private fun AdsManagerX.destroyPrimaryAdIfImpressed(adKey: AdConfigManagerRef) {
        // The false argument selects the primary config, so adType here is the primary slot's
        // type; other type strings match no branch and nothing is destroyed.
        val config = getAdConfigManager(adKey, false)
        when (config.adType) {
            "n_002" -> {
                if (isNativeAdLoaded(adKey) && isAdImpressionRecorded(adKey)) {
                    destroyNativeAd(adKey)
                }
            }

            "b_001" -> {
                if (isBannerAdLoaded(adKey) && isAdImpressionRecorded(adKey)) {
                    destroyBannerAd(adKey)
                }
            }
        }
    }

    // Destroy fallback ad if it was used and cached impression
    private fun AdsManagerX.destroyFallbackAdIfImpressed(adKey: AdConfigManagerRef) {
        val remoteConfig = getRemoteConfig(adKey)
        val fallbackConfig = remoteConfig.fallbackConfig

        // A fallback that is missing or disabled is never destroyed here, whatever AdsManagerX
        // holds for it.
        if (fallbackConfig != null && fallbackConfig.isAdShow) {
            val fallbackKey = fallbackCacheKey(adKey)
            when (fallbackConfig.adType) {
                "n_002" -> {
                    if (isNativeFallbackAdLoaded(adKey) && isFallbackAdImpressionRecorded(
                            fallbackKey,
                            "n_002"
                        )
                    ) {
                        destroyFallbackAd(adKey)
                    }
                }

                "b_001" -> {
                    if (isBannerFallbackAdLoaded(adKey) && isFallbackAdImpressionRecorded(
                            fallbackKey,
                            "b_001"
                        )
                    ) {

                        destroyFallbackAd(adKey)
                    }
                }
            }
        }
    }

    fun initializeAds(
        lifecycleOwner: LifecycleOwner,
        adContainer: FrameLayout?,
        onAdLoaded: (() -> Unit)? = null,
        onAdFailed: (() -> Unit)? = null,
        onAdRequestDenied: (() -> Unit)? = null
    ) {

        // The guard is set before the disabled-config check, so a screen whose ad is off in remote
        // config is never retried by this instance.
        if (isInitialized) {
            Log.i(TAG, "Already initialized: ${config.screenId}")
            return
        }
        isInitialized = true
        // The reset comes before getFreshConfig so the lookup reads the primary config, not a
        // fallback left over from an earlier state.
        resetLoadState()

        this.lifecycleOwner = lifecycleOwner
        this.adContainer = adContainer
        this.onAdLoadedExternal = onAdLoaded
        this.onAdFailedExternal = onAdFailed
        this.onAdRequestDeniedExternal = onAdRequestDenied

        val config = getFreshConfig()
        if (!config.isAdShow) {
            Log.i(TAG, "Ad disabled from RC: ${this.config.adKey}")
            return
        }

        // A cached ad is shown without a network request, and in that case no load callbacks or
        // refresh timer start from this call.
        if (showExistingAdIfAvailable()) return

        loadPrimaryAd()
    }

    /**
     * Swaps in a new container, for example after a view is recreated, and shows any cached ad in
     * it, with no load and no change to the callbacks.
     */
    fun loadExistingAds(adContainer: FrameLayout?): Boolean {
        this.adContainer = adContainer
        return showExistingAdIfAvailable()
    }

    fun isAnyAdLoaded(): Boolean {
        val adKey = adManager() ?: return false
        // True if either the primary or the fallback slot, native or banner, holds a loaded ad;
        // used to decide whether a failure should hide the container.
        return AdsManagerX.isNativeAdLoaded(adKey)
                || AdsManagerX.isBannerAdLoaded(adKey)
                || AdsManagerX.isNativeFallbackAdLoaded(adKey)
                || AdsManagerX.isBannerFallbackAdLoaded(adKey)
    }

    /**
     * Same four checks as isAnyAdLoaded in a different order, with logging of the config and the
     * result.
     */
    fun isExpAdLoaded(): Boolean {
        val adKey = adManager() ?: return false
        "isExpAdLoaded ${config.screenId}, config:$config".printIt()
        val adLoaded =
            AdsManagerX.isBannerAdLoaded(adKey)
                    || AdsManagerX.isBannerFallbackAdLoaded(adKey)
                    || AdsManagerX.isNativeAdLoaded(adKey)
                    || AdsManagerX.isNativeFallbackAdLoaded(adKey)


        "isAdLoaded,$adLoaded".printIt()

        return adLoaded
    }

    // ── Load Orchestration ────────────────────────────────────────────────

    private fun loadPrimaryAd() {
        // Nothing loads before initializeAds has supplied an owner.
        val owner = lifecycleOwner ?: return
        val container = adContainer
        val config = getFreshConfig()

        // Any adType other than "b_001", including an unknown one, loads as native.
        if (config.adType == "b_001") {
            loadBannerAd(owner, container, isFallback = false)
        } else {
            loadNativeAd(owner, container, isFallback = false)
        }
    }

    private fun loadFallback() {
        // The second guard means that after one fallback failure, later primary failures go
        // straight to the no-fallback handling in the callers.
        if (isFallbackLoadInProgress) return
        if (fallbackFailedOnce) return

        val owner = lifecycleOwner ?: return
        val container = adContainer
        val remote = getFreshConfig()
        val fallback = remote.fallbackConfig
        // When this returns, isFallbackLoadInProgress stays false, and callers read that to hide
        // the container.
        if (fallback == null || !fallback.isAdShow) return

        isFallbackLoadInProgress = true
        //Cancel timer before fallback load starts
        expCountDownTimer?.cancel()

        if (fallback.adType == "b_001") {
            loadBannerAd(owner, container, isFallback = true)
        } else {
            loadNativeAd(owner, container, isFallback = true)
        }
    }

    /**
     * Called only from the timer's onFinish; it reloads whichever slot is in use, primary or
     * fallback.
     */
    private fun triggerRefreshLoad() {
        val owner = lifecycleOwner ?: return
        val container = adContainer

        expCountDownTimer?.cancel()
        // Nulling here lets the next impression of the refreshed ad start a fresh cycle through
        // onNativeAdImpression.
        expCountDownTimer = null

        val config = getEffectiveConfig(isUsingFallbackAd)

        // Banners are never refreshed here; the cycle ends with the timer null.
        if (config.adType == "b_001") {
            return
        }

        isRefreshLoadInProgress = true
        loadNativeAd(owner, container, isFallback = isUsingFallbackAd)
    }

    // ── Load Calls ────────────────────────────────────────────────────────

    private fun loadNativeAd(
        owner: LifecycleOwner,
        container: FrameLayout?,
        isFallback: Boolean
    ) {
        // The container is made visible before the request so the ad can render into it; failure
        // paths hide it again if nothing is loaded.
        prepareContainerForLoading(container)
        // An unresolved key is reported as a failure at once, with no fallback attempt.
        val adKey = adManager() ?: run {
            notifyPrimaryFailure(container)
            return
        }

        AdsManagerX.loadNativeAd(
            lifecycleOwner = owner,
            adKey = adKey,
            adFrameLayout = container,
            onAdLoaded = { onNativeAdLoaded(isFallback) },
            onAdFailed = { onNativeAdFailed(container, isFallback) },
            onAdDenied = { onNativeAdDenied(container) },
            onAdImpression = { onNativeAdImpression(isFallback) },
            isFallback = isFallback
        )
    }

    private fun loadBannerAd(
        owner: LifecycleOwner,
        container: FrameLayout?,
        isFallback: Boolean
    ) {
        prepareContainerForLoading(container)
        val adKey = adManager() ?: run {
            notifyPrimaryFailure(container)
            return
        }

        // No impression callback is passed, so banners never start a refresh timer.
        AdsManagerX.loadBannerAd(
            lifecycleOwner = owner,
            adKey = adKey,
            adFrameLayout = container,
            onAdLoaded = { onBannerAdLoaded(isFallback) },
            onAdFailed = { onBannerAdFailed(container, isFallback) },
            onAdDenied = { onBannerAdDenied(container) },
            isFallback = isFallback
        )
    }

    // ── Callbacks ─────────────────────────────────────────────────────────

    private fun onNativeAdLoaded(isFallback: Boolean) {
        isRefreshLoadInProgress = false
        isFallbackLoadInProgress = false
        // Later refreshes and config lookups follow the slot that actually loaded.
        isUsingFallbackAd = isFallback
        onAdLoadedExternal?.invoke()
    }

    private fun onBannerAdLoaded(isFallback: Boolean) {
        // Stops startTimer, including one from resume, from running a native refresh cycle for a
        // banner.
        isNativeRefresh = false
        isRefreshLoadInProgress = false
        isFallbackLoadInProgress = false
        isUsingFallbackAd = isFallback
        onAdLoadedExternal?.invoke()
    }

    private fun onNativeAdImpression(isFallback: Boolean) {
        // Only the first impression per cycle counts. Example: remoteRefreshTimeInSeconds 45 with
        // isAdLoadAgain true gives a 45000 ms countdown; more impressions during it change
        // nothing.
        if (expCountDownTimer == null) {
            val resolvedConfig = getEffectiveConfig(isFallback)
            isNativeRefresh = resolvedConfig.isAdLoadAgain
            if (isNativeRefresh) setupRefreshTimer(isFallback)
        }
    }

    private fun onNativeAdFailed(container: FrameLayout?, isFallback: Boolean) {
        // Checked first, so a failed refresh of a fallback ad neither counts as a fallback failure
        // nor starts another fallback.
        if (isRefreshLoadInProgress) {
            isRefreshLoadInProgress = false
            handleRefreshLoadFailure(container)
            return
        }
        if (isFallback) {
            isFallbackLoadInProgress = false
            handleFallbackFailure(container)
        } else {
            // Primary failed (not a refresh) — try fallback
            handlePrimaryNativeFailure(container)
        }
    }

    private fun onBannerAdFailed(container: FrameLayout?, isFallback: Boolean) {
        if (isFallback) {
            isFallbackLoadInProgress = false
            handleFallbackFailure(container)
        } else {
            // When a fallback exists, loadFallback may still not start, after a previous fallback
            // failure for example; then the container is hidden if nothing is loaded, but
            // onAdFailedExternal is not called.
            if (!shouldTryFallback()) {
                hideContainerIfNoAd(container)
                onAdFailedExternal?.invoke()
            } else {
                loadFallback()
                if (!isAnyAdLoaded() && !isFallbackLoadInProgress) {
                    container?.hide()
                }
            }
        }
    }

    private fun onNativeAdDenied(container: FrameLayout?) {
        // A denied refresh is handled like a failed one: the current ad stays and the timer
        // restarts.
        if (isRefreshLoadInProgress) {
            isRefreshLoadInProgress = false
            handleRefreshLoadFailure(container)
            return
        }
        onAdRequestDeniedExternal?.invoke()
        hideContainerIfNoAd(container)
    }

    private fun onBannerAdDenied(container: FrameLayout?) {
        onAdRequestDeniedExternal?.invoke()
        hideContainerIfNoAd(container)
    }

    // ── Refresh Timer ─────────────────────────────────────────────────────

    private fun setupRefreshTimer(isFallback: Boolean) {
        // The fallback branch reads the fallback config directly; the primary branch follows
        // isUsingFallbackAd through getFreshConfig. A null refresh time returns with no timer, and
        // isNativeRefresh stays true.
        val refreshTime = if (isFallback) {
            getEffectiveConfig(true).remoteRefreshTimeInSeconds
        } else {
            getFreshConfig().remoteRefreshTimeInSeconds
        } ?: return

        // Seconds to milliseconds: 45 becomes 45000.
        totalDuration = refreshTime * 1000L
        remainingTime = totalDuration
        startTimer()
    }

    private fun startTimer() {
        // Cancelling first keeps at most one live countdown per instance.
        expCountDownTimer?.cancel()
        if (isPaused || !isNativeRefresh) return
        // Counts down from remainingTime in 1000 ms ticks. Example: a 30000 ms cycle paused at
        // 12400 resumes with 12400.
        expCountDownTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
            }

            override fun onFinish() {
                // Reset before deciding, so a countdown restarted after a failed refresh waits a
                // full period.
                remainingTime = totalDuration
                // Config is read again at the end, so a remote change during the countdown takes
                // effect.
                isNativeRefresh = getEffectiveConfig(isUsingFallbackAd).isAdLoadAgain
                // Refresh turned off meanwhile: no load, and the next impression may start a cycle.
                if (isNativeRefresh) triggerRefreshLoad() else expCountDownTimer = null
            }
        }.start()
    }

    // ── Fallback Logic ────────────────────────────────────────────────────

    private fun shouldTryFallback(): Boolean {
        // Reads the fallback of whichever config getFreshConfig currently selects.
        val fallback = getFreshConfig().fallbackConfig
        return fallback != null && fallback.isAdShow
    }

    private fun handleFallbackFailure(container: FrameLayout?) {
        // Reports the failure only on the first fallback failure.
        if (!fallbackFailedOnce) {
            fallbackFailedOnce = true
            hideContainerIfNoAd(container)
            onAdFailedExternal?.invoke()
        }
    }

    private fun notifyPrimaryFailure(container: FrameLayout?) {
        hideContainerIfNoAd(container)
        onAdFailedExternal?.invoke()
    }

    private fun handlePrimaryNativeFailure(container: FrameLayout?) {
        // loadFallback runs before the check, so isFallbackLoadInProgress below shows whether a
        // fallback request actually started.
        loadFallback()
        if (!shouldTryFallback()) {
            hideContainerIfNoAd(container)
            onAdFailedExternal?.invoke()
        } else {
            if (!isAnyAdLoaded() && !isFallbackLoadInProgress) {
                container?.hide()
            }
        }
    }

    /**
     * Keeps the ad that is still cached visible after a failed refresh, or hides the empty
     * container, then restarts the countdown if refresh is still enabled.
     */
    private fun handleRefreshLoadFailure(container: FrameLayout?) {
        if (isAnyAdLoaded()) {
            showCurrentlyLoadedAd(container)
        } else {
            container?.hide()
        }
        if (isNativeRefresh) {
            startTimer()
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    /**
     * Resolves the ad config manager registered in AdsManagerX for this experiment's ad key.
     */
    private fun adManager(): AdConfigManagerRef? {
        // A null result means no ad manager is registered for this key, and every caller then
        // treats the slot as unavailable.
        return AdsManagerX.resolveAdConfigManagerByKey(config.adKey)

    }

    /**
     * Always returns a fresh snapshot from the loaded remote config,
     * the fallback sub-config while a fallback ad is in use.
     */
    private fun getFreshConfig(): AdConfig {
        // An unknown key returns a disabled config, so initializeAds stops without loading.
        val adKey = adManager() ?: run {
            Log.e(TAG, "Unknown ad key: ${config.adKey}")
            return AdConfig(isAdShow = false)
        }

        return AdsManagerX.getAdConfigManager(adKey, isUsingFallbackAd)
    }

    /**
     * Unlike getFreshConfig, the caller chooses primary or fallback instead of reading
     * isUsingFallbackAd.
     */
    private fun getEffectiveConfig(isFallback: Boolean): AdConfig {
        val adKey = adManager() ?: return AdConfig(isAdShow = false)

        return AdsManagerX.getAdConfigManager(adKey, isFallback)

    }

    /**
     * Leaves the timer, isPaused and isNativeRefresh as they were.
     */
    private fun resetLoadState() {
        isFallbackLoadInProgress = false
        isUsingFallbackAd = false
        fallbackFailedOnce = false
        isRefreshLoadInProgress = false
    }

    /**
     * Checks in a fixed order: primary banner, primary native, fallback banner, fallback native.
     * The first match is shown and reported as loaded, and container visibility is not changed
     * here.
     */
    fun showExistingAdIfAvailable(): Boolean {
        val adKey = adManager() ?: return false
        val container = adContainer
        return when {
            AdsManagerX.isBannerAdLoaded(adKey) -> {
                AdsManagerX.showBannerAd(adKey, container)
                onAdLoadedExternal?.invoke()
                true
            }

            AdsManagerX.isNativeAdLoaded(adKey) -> {
                AdsManagerX.showNativeAd(adKey, container)
                onAdLoadedExternal?.invoke()
                true
            }

            AdsManagerX.isBannerFallbackAdLoaded(adKey) -> {
                AdsManagerX.showBannerFallbackAd(adKey, container)
                // Set only on the fallback branches; the primary branches leave any earlier true
                // value in place.
                isUsingFallbackAd = true
                onAdLoadedExternal?.invoke()
                true
            }

            AdsManagerX.isNativeFallbackAdLoaded(adKey) -> {
                AdsManagerX.showNativeFallbackAd(adKey, container)
                isUsingFallbackAd = true
                onAdLoadedExternal?.invoke()
                true
            }

            else -> false
        }
    }

    /**
     * Prefers the fallback slot while it is in use, then primary native before primary banner.
     */
    private fun showCurrentlyLoadedAd(container: FrameLayout?) {
        val adKey = adManager() ?: return
        container?.show()
        when {
            isUsingFallbackAd && AdsManagerX.isNativeFallbackAdLoaded(adKey) ->
                AdsManagerX.showNativeFallbackAd(adKey, container)

            isUsingFallbackAd && AdsManagerX.isBannerFallbackAdLoaded(adKey) ->
                AdsManagerX.showBannerFallbackAd(adKey, container)

            AdsManagerX.isNativeAdLoaded(adKey) ->
                AdsManagerX.showNativeAd(adKey, container)

            AdsManagerX.isBannerAdLoaded(adKey) ->
                AdsManagerX.showBannerAd(adKey, container)
        }
    }

    /**
     * Used on failure and denial paths so a container that still holds a cached ad stays visible.
     */
    private fun hideContainerIfNoAd(container: FrameLayout?) {
        if (!isAnyAdLoaded()) {
            container?.hide()
        }
    }

    private fun prepareContainerForLoading(container: FrameLayout?) {
        container?.show()
    }

    companion object {
        const val TAG = "AdLogsExp"
        /**
         * Initial value of both countdown fields until setupRefreshTimer sets the period from
         * config.
         */
        const val DEFAULT_REFRESH_MS = 30_000L
    }
}
