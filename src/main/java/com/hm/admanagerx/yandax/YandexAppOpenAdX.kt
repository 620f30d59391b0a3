/*
 * Manages a single Yandex app-open ad for the whole application. It loads the ad through
 * AppOpenAdLoader, keeps the loaded AppOpenAd, and shows it over an AppCompatActivity behind a
 * loading dialog. loadYandexAppOpenAd must run first, because it sets adConfigManager and
 * adConfig, which the listeners and checks read. Load results arrive in
 * yandexAppOpenAdLoadListener and show events in yandexAppOpenAdCallback; both reset the shared
 * flags and signal callers through MutableLiveData fields. For app-level or "app_pause" configs, a
 * process lifecycle observer and activity callbacks are attached: onStop starts the deferred load
 * and onStart shows the ad over the last started activity, until destroyAd detaches them.
 */
package com.hm.admanagerx.yandax

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner

import com.hm.admanagerx.AdCheckResult
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.AdConfigManagerRef
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.checkAdLoad
import com.hm.admanagerx.checkAdShow
import com.hm.admanagerx.checkInterAdShow
import com.hm.admanagerx.getManagerName
import com.hm.admanagerx.getRemoteConfig
import com.hm.admanagerx.setAppOpenAdShow
import com.hm.admanagerx.setInterAdShow
import com.hm.admanagerx.getAdId
import com.hm.admanagerx.isOnline
import com.hm.admanagerx.isPremium
import com.hm.admanagerx.isRemoveAds
import com.hm.admanagerx.printIt
import com.hm.admanagerx.sendLogs
import com.hm.admanagerx.showLoadingBeforeAd
import com.hm.admanagerx.utility.sendYandexAdjustImpressionEvent
import com.hm.admanagerx.utility.HandlerX
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/**
 * The Application is the context used for the loader, the logs, the ad checks and
 * registerActivityLifecycleCallbacks.
 */
internal class YandexAppOpenAdX(context: Application) {

    /**
     * Non-null means one unused ad is ready (isAdLoaded). It is cleared when the ad shows, fails
     * to show, fails to load, and on destroyAd.
     */
    var mAppOpenAd: AppOpenAd? = null
    /**
     * Set once a show is committed and cleared on dismissal, show failure, a null ad or destroyAd.
     * While it is true, showYandexAppOpenAd refuses, and activities that start are not recorded as
     * currentActivity.
     */
    var isShowingAd = false
    /**
     * Kept false while an ad is on screen, so background stops during display do not start an
     * "app_pause" load. It is restored on dismissal, show failure, a null ad and destroyAd.
     */
    private var canRequestLoadOnAppPause = true
    var context = context
    private var TAG = "AdLogs-->"
    /**
     * Counts show attempts refused by the fullScreenAdCount gate since the last show. It is
     * compared with fullScreenAdCount and fullScreenAdLoadOnCount, and reset to 0 when an ad shows
     * or fails to show.
     */
    var adShowCount = 0L
    /**
     * Assigned only by loadYandexAppOpenAd, and getAdRuntimeKey reads it. Any logging path that
     * runs before the first load throws UninitializedPropertyAccessException.
     */
    lateinit var adConfigManager: AdConfigManagerRef
        private set
    private lateinit var adConfig: AdConfig
    /**
     * True from the loader call until a load callback or exception. It blocks duplicate requests
     * and makes the show check return AdLoading.
     */
    private var adRequestLoading = false
    var isAdImpression = false
    /**
     * Starts at 1 and grows per shown ad only when a session limit is set. With
     * fullScreenAdSessionCount 2, two shows bring it to 3, and 3 > 2 gives AdSessionLimitReached
     * for both loading and showing.
     */
    private var adSessionCount = 1L

    private var isProcessLifecycleObserverAttached = false
    private var areActivityLifecycleCallbacksRegistered = false
    private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    /**
     * Marks that an "app_pause" load was started for the current background cycle. It is not
     * cleared on load success, but isAdLoaded blocks further requests then anyway.
     */
    private var appPauseLoadCycleActive = false
    private var onAdLoaded: MutableLiveData<Unit>? = null
    private var onAdFailed: MutableLiveData<String>? = null
    var onAdClose: MutableLiveData<Unit>? = null
    var onAdShow: MutableLiveData<Unit>? = null
    private var onAdClicked: MutableLiveData<Unit>? = null
    private var onAdImpression: MutableLiveData<Unit>? = null
    private var funBlock: MutableLiveData<Unit>? = null
    /**
     * The last activity started while no ad was showing; onStart shows the automatic ad over it.
     */
    private var currentActivity: Activity? = null
    private var loadingDialog: Dialog? = null
    private var onLoadingShowHide: MutableLiveData<Boolean>? = null

    private val yandexAppOpenAdLoadListener: AppOpenAdLoadListener =
        object : AppOpenAdLoadListener {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                adRequestLoading = false
                "y_${getAdRuntimeKey()}_${adConfig.adType} Ad loaded".printIt(TAG)
                context.sendLogs("y_${getAdRuntimeKey()}_${adConfig.adType}_loaded")
                mAppOpenAd = null
                mAppOpenAd = appOpenAd
                // The event listener is attached before onAdLoaded is signalled, so every later
                // show event reaches yandexAppOpenAdCallback.
                mAppOpenAd?.setAdEventListener(yandexAppOpenAdCallback)
                onAdLoaded?.value = Unit
            }

            override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                "y_${getAdRuntimeKey()}_${adConfig.adType}_error_${adRequestError.description}".printIt(TAG)
                context.sendLogs("y_${getAdRuntimeKey()}_${adConfig.adType}_error")
                mAppOpenAd = null
                adRequestLoading = false
                // Ends the background cycle so that the next onStop may request again.
                appPauseLoadCycleActive = false
                loadingDialog?.dismiss()
                onAdFailed?.value = adRequestError.description
                dismissDialog()
            }
        }

    private val yandexAppOpenAdCallback = object : AppOpenAdEventListener {
        override fun onAdShown() {
            context.sendLogs("y_${getAdRuntimeKey()}_${adConfig.adType}_show")
            "y_${getAdRuntimeKey()}_${adConfig.adType} Ad showed".printIt(TAG)
            // Only screen-level ads set the shared inter-ad flag. checkInterAdShow then makes
            // showYandexAppOpenAd refuse until onAdDismissed clears it.
            if (!adConfig.isAppOpenAdAppLevel) {
                context.setInterAdShow(true)
            }
            isShowingAd = true
            canRequestLoadOnAppPause = false
            // A shown ad is not reused, so isAdLoaded turns false and a new load is needed.
            mAppOpenAd = null
            adShowCount = 0

            appPauseLoadCycleActive = false
            onAdShow?.value = Unit
            // The session count grows only when a limit is configured, because checkAdSession
            // treats 0 as unlimited.
            if (adConfig.fullScreenAdSessionCount > 0) {
                adSessionCount++
            }
            // The loading dialog is closed 500 ms after the ad appears, through HandlerX, rather
            // than at once.
            HandlerX(500) {
                dismissDialog()
            }
        }

        override fun onAdFailedToShow(adError: AdError) {
            isShowingAd = false
            canRequestLoadOnAppPause = true
            "y_${getAdRuntimeKey()}_${adConfig.adType} Ad failed to show ${adError.description}".printIt(TAG)
            context.sendLogs("y_${getAdRuntimeKey()}_${adConfig.adType}_error")
            mAppOpenAd = null
            adShowCount = 0

            appPauseLoadCycleActive = false
            dismissDialog()
            // The caller's flow goes on as after a refused show, and app-level ads load again as
            // after a dismissal.
            funBlock?.value = Unit
            // Under "app_pause" nothing reloads here; the next onStop starts the load.
            if (adConfig.isAppOpenAdAppLevel && !isAppPauseLoadControl()) reloadAd()
        }

        override fun onAdDismissed() {
            if (!adConfig.isAppOpenAdAppLevel) {
                context.setInterAdShow(false)
            }
            isShowingAd = false
            canRequestLoadOnAppPause = true

            "y_${getAdRuntimeKey()}_${adConfig.adType} Ad dismissed".printIt(TAG)
            context.sendLogs("y_${getAdRuntimeKey()}_${adConfig.adType}_close")

            onAdClose?.value = Unit
            dismissDialog()
            appPauseLoadCycleActive = false
            // A screen-level ad never reloads here, and an "app_pause" ad waits for onStop. The
            // last branch is reached only for app-level ads, so it always reloads. For example, an
            // app-level ad with control "screen" fails the first two branches and calls reloadAd.
            when {
                isScreenLevelAppOpenControl() -> Unit
                adConfig.remoteRequestLoadControl == "app_pause" -> Unit
                adConfig.isAdLoadAgain || adConfig.isAppOpenAdAppLevel ->
                    reloadAd()
            }
        }

        override fun onAdClicked() {
            "y_${getAdRuntimeKey()}_${adConfig.adType} Ad clicked".printIt(TAG)
            context.sendLogs("y_${getAdRuntimeKey()}_${adConfig.adType}_clicked")
            onAdClicked?.value = Unit
        }

        override fun onAdImpression(impressionData: ImpressionData?) {
            "y_${getAdRuntimeKey()}_${adConfig.adType} Ad impression".printIt(TAG)
            context.sendLogs("y_${getAdRuntimeKey()}_${adConfig.adType}_impression")
            onAdImpression?.value = Unit
            isAdImpression = true
            // Forwards the impression, tagged "AppOpen", to sendYandexAdjustImpressionEvent.
            sendYandexAdjustImpressionEvent("AppOpen")
        }
    }

    private val defaultLifecycleObserver = object : DefaultLifecycleObserver {

        // Process-wide stop, meaning every activity has left the foreground. It starts the
        // deferred "app_pause" load.
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            if (isAppPauseLoadControl()) {
                requestLoadOnAppPause()
            }
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            // The config can change on a later load, so an observer still attached from an earlier
            // config does nothing here.
            if (!needsProcessLifecycleHandling()) {
                return
            }
            "ON_START".printIt()
            if (context.checkAdShow()) {
                // Shows after 200 ms over currentActivity, using the listeners stored by the last
                // setApplicationLevelAppOpenAdListeners or showYandexAppOpenAd call.
                HandlerX(200) {
                    showYandexAppOpenAd(
                        currentActivity,
                        onAdClose,
                        onAdShow,
                        onAdClicked,
                        onAdImpression,
                        onLoadingShowHide,
                        funBlock
                    )
                }
            } else "else".printIt()
            // Runs whether or not the show was attempted.
            context.setAppOpenAdShow(true)
        }
    }

    private fun setLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(defaultLifecycleObserver)
    }

    private fun removeLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(defaultLifecycleObserver)
    }

    private fun setActivityLifeCycleCallbacks() {
        activityLifecycleCallbacks = object :
            Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                if (!isShowingAd) {
                    // An activity started while an ad is showing is not recorded, so the ad's own
                    // screen never becomes the show target.
                    currentActivity = activity
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Any destroyed activity clears both references, not only the recorded one. A
                // later onStart then passes a null activity, and showYandexAppOpenAd signals
                // funBlock.
                loadingDialog = null
                currentActivity = null
            }
        }.also { context.registerActivityLifecycleCallbacks(it) }
    }

    private fun isAppPauseLoadControl(): Boolean =
        adConfig.remoteRequestLoadControl == "app_pause"

    private fun isScreenLevelAppOpenControl(): Boolean =
        !adConfig.isAppOpenAdAppLevel && !isAppPauseLoadControl()

    private fun needsProcessLifecycleHandling(): Boolean =
        adConfig.isAppOpenAdAppLevel || isAppPauseLoadControl()

    /**
     * The two flags make this idempotent, so repeated loads do not register duplicate observers or
     * callbacks.
     */
    private fun attachProcessLifecycleHandlingIfNeeded() {
        if (!isProcessLifecycleObserverAttached) {
            setLifecycleObserver()
            isProcessLifecycleObserverAttached = true
        }
        if (!areActivityLifecycleCallbacksRegistered) {
            setActivityLifeCycleCallbacks()
            areActivityLifecycleCallbacksRegistered = true
        }
    }

    // Loads at most one ad per background cycle when load control is "app_pause".
    private fun requestLoadOnAppPause() {
        // Skips when the control is not "app_pause", when loading is disallowed, or while an ad is
        // on screen.
        if (!isAppPauseLoadControl() || !context.checkAdLoad() || !canRequestLoadOnAppPause) {
            return
        }
        // Allows one request per cycle, and none while a request is in flight or an ad is already
        // held.
        if (appPauseLoadCycleActive || adRequestLoading || isAdLoaded()) {
            return
        }
        when (val check = checkYandexAppOpenAdLoad()) {
            AdCheckResult.ReadyToGo -> {
                // Set before loading so that the failure paths, which clear it, can reopen the
                // cycle.
                appPauseLoadCycleActive = true
                performYandexAppOpenAdLoad()
            }

            else -> "${getAdRuntimeKey()}_${adConfig.adType} app_pause load skipped: $check".printIt(TAG)
        }
    }

    /**
     * Lets a caller reopen the background cycle so the next onStop may request again.
     */
    fun resetAppPauseLoadCycle() {
        appPauseLoadCycleActive = false
    }

    private fun checkAdSession(): Boolean {
        // 0 disables the limit. With limit 3, the check passes until adSessionCount reaches 4.
        return adSessionCount > adConfig.fullScreenAdSessionCount && adConfig.fullScreenAdSessionCount != 0L
    }

    private fun checkLoadAdOnCount(): Boolean {
        // True blocks loading. With fullScreenAdLoadOnCount 2, loads are refused with
        // CounterNotReached while adShowCount is 0 or 1, and allowed once it equals 2. A value of
        // 0 never blocks.
        return adConfig.fullScreenAdLoadOnCount > 0 && adShowCount != adConfig.fullScreenAdLoadOnCount
    }

    fun destroyAd() {
        // Removes the lifecycle hooks only if the current config needs them. The LiveData fields
        // are kept.
        dismissDialog()
        mAppOpenAd = null
        adRequestLoading = false
        isShowingAd = false
        canRequestLoadOnAppPause = true
        appPauseLoadCycleActive = false
        if (needsProcessLifecycleHandling()) {
            removeLifecycleObserver()
            activityLifecycleCallbacks?.let { context.unregisterActivityLifecycleCallbacks(it) }
            isProcessLifecycleObserverAttached = false
            areActivityLifecycleCallbacksRegistered = false
        }
    }

    private fun dismissDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    // Falls back to the manager name until a config with a non-blank ad name is set.
    private fun getAdRuntimeKey(): String {
        return if (this::adConfig.isInitialized)
            adConfig.adName.ifBlank { getManagerName(adConfigManager) }
        else
            getManagerName(adConfigManager)
    }

    fun isAdLoaded(): Boolean {
        return mAppOpenAd != null
    }

    fun isAdRequesting(): Boolean {
        return adRequestLoading
    }

    private fun getAppOpenKey(context: Context): String {
        // The unit id is resolved through getAdId from adConfig.adIdYandex.
        return getAdId(context, adConfig.adIdYandex)
    }

    /**
     * Stores the LiveData used by the automatic show in onStart. Omitted arguments default to null
     * and clear the stored listener.
     */
    fun setApplicationLevelAppOpenAdListeners(
        onAdClose: MutableLiveData<Unit>? = null,
        onAdShow: MutableLiveData<Unit>? = null,
        onAdClicked: MutableLiveData<Unit>? = null,
        onAdImpression: MutableLiveData<Unit>? = null,
        onLoadingShowHide: MutableLiveData<Boolean>? = null,
        funBlock: MutableLiveData<Unit>? = null,
    ) {
        this.onAdClose = onAdClose
        this.onAdShow = onAdShow
        this.onAdClicked = onAdClicked
        this.onAdImpression = onAdImpression
        this.onLoadingShowHide = onLoadingShowHide
        this.funBlock = funBlock
    }

    fun loadYandexAppOpenAd(
        adConfigManager: AdConfigManagerRef,
        onAdLoaded: MutableLiveData<Unit>? = null,
        onAdFailed: MutableLiveData<String>? = null,
        funBlock: MutableLiveData<Unit>? = null,
    ) {
        this.adConfigManager = adConfigManager
        // The config is read again on every call, so reloads pick up a changed remote config.
        this.adConfig = getRemoteConfig(adConfigManager)
        this.onAdLoaded = onAdLoaded
        this.onAdFailed = onAdFailed

        // Returns before any request; the funBlock argument is not signalled on this path.
        if (!context.checkAdLoad()) {
            "${getAdRuntimeKey()}_${adConfig.adType} Yandex AppOpen set to not load".printIt(TAG)
            return
        }

        "${getAdRuntimeKey()}_${adConfig.adType} load control placement = ${adConfig.remoteRequestLoadControl}".printIt(TAG)

        // "app_pause" never loads here. It only attaches the hooks so that onStop performs the
        // load.
        if (isAppPauseLoadControl()) {
            attachProcessLifecycleHandlingIfNeeded()
            "${getAdRuntimeKey()}_${adConfig.adType} app_pause: load deferred until app background".printIt(TAG)
            return
        }

        when (val check = checkYandexAppOpenAdLoad()) {
            AdCheckResult.ReadyToGo -> {
                performYandexAppOpenAdLoad()

                // "app_pause" has already returned above, so this is true only for app-level ads.
                if (needsProcessLifecycleHandling()) {
                    attachProcessLifecycleHandlingIfNeeded()
                } else if (isScreenLevelAppOpenControl()) {
                    "${getAdRuntimeKey()}_${adConfig.adType} screen/splash: load now, show via showYandexAppOpenAd(activity)".printIt(TAG)
                }
            }

            else -> {
                // funBlock is only signalled here, when the load check refuses; it is not stored.
                funBlock?.value = Unit
                "${getAdRuntimeKey()}_${adConfig.adType} $check".printIt(TAG)
            }
        }
    }

    private fun performYandexAppOpenAdLoad() {
        "${getAdRuntimeKey()}_${adConfig.adType} Yandex AppOpen requesting check ${context.checkAdLoad()}".printIt(TAG)
        // Checked again because requestLoadOnAppPause reaches this method through a different
        // path.
        if (adRequestLoading || isAdLoaded() || !context.checkAdLoad()) {
            return
        }

        val adRequestConfiguration = AdRequest.Builder(getAppOpenKey(context)).build()
        "${getAdRuntimeKey()}_${adConfig.adType} Ad loaded request".printIt(TAG)
        context.sendLogs("y_${getAdRuntimeKey()}_${adConfig.adType}_request")
        // Set before loadAd, so any call that arrives before the callback is blocked.
        adRequestLoading = true
        try {
            val loader = AppOpenAdLoader(context)
            loader.loadAd(adRequestConfiguration, yandexAppOpenAdLoadListener)
        } catch (e: Throwable) {
            adRequestLoading = false
            appPauseLoadCycleActive = false
            e.printStackTrace()
            onAdFailed?.value = e.message ?: "Yandex app open load failed"
            dismissDialog()
        }
    }

    /**
     * Called after dismissal, show failure or a counted reload. The funBlock parameter is not
     * passed, so it defaults to null.
     */
    private fun reloadAd() {
        appPauseLoadCycleActive = false
        if (isAppPauseLoadControl()) {
            requestLoadOnAppPause()
        } else {
            loadYandexAppOpenAd(
                adConfigManager = adConfigManager,
                onAdLoaded = onAdLoaded,
                onAdFailed = onAdFailed
            )
        }
    }

    private fun checkYandexAppOpenAdShow(): AdCheckResult {
        // The first failing check decides the result, in this order.
        if (!isOnline(context)) return AdCheckResult.Offline
        if (isPremium(context) || isRemoveAds(context)) return AdCheckResult.PremiumUser
        if (adConfig.isAdShow.not()) return AdCheckResult.AdsDisabled
        if (adRequestLoading) return AdCheckResult.AdLoading
        if (checkAdSession()) return AdCheckResult.AdSessionLimitReached
        return AdCheckResult.ReadyToGo
    }

    private fun checkYandexAppOpenAdLoad(): AdCheckResult {
        // The load check adds a loaded ad, SDK initialization and the load-on-count gate to the
        // show check. CounterNotReached carries fullScreenAdCount, not the load-on count.
        val check = checkYandexAppOpenAdShow()
        if (check != AdCheckResult.ReadyToGo) return check
        if (isAdLoaded()) return AdCheckResult.AdAlreadyLoaded
        if (!AdsManagerX.isAppLevelAdsInitializationSuccess) return AdCheckResult.AdsInitializationFailed
        if (checkLoadAdOnCount()) return AdCheckResult.CounterNotReached(adConfig.fullScreenAdCount)
        return AdCheckResult.ReadyToGo
    }

    fun showYandexAppOpenAd(
        activity: Activity?,
        onAdClose: MutableLiveData<Unit>? = null,
        onAdShow: MutableLiveData<Unit>? = null,
        onAdClicked: MutableLiveData<Unit>? = null,
        onAdImpression: MutableLiveData<Unit>? = null,
        onLoadingShowHide: MutableLiveData<Boolean>? = null,
        funBlock: MutableLiveData<Unit>? = null,
    ) {
        // Returns without storing the new listeners, so this call's funBlock never fires while a
        // dialog is up.
        if (loadingDialog?.isShowing == true) return
        this.onAdClose = onAdClose
        this.onAdShow = onAdShow
        this.onAdClicked = onAdClicked
        this.onAdImpression = onAdImpression
        this.onLoadingShowHide = onLoadingShowHide
        this.funBlock = funBlock

        // Refused when the show check fails, an ad is already showing, or the inter-ad flag is
        // set.
        if (checkYandexAppOpenAdShow() == AdCheckResult.ReadyToGo && !isShowingAd && !context.checkInterAdShow()
        ) {
            // With fullScreenAdCount 2, the first two calls are refused as adShowCount goes 0→1→2,
            // and the third proceeds. Showing resets the count to 0.
            if (adShowCount < adConfig.fullScreenAdCount) {
                "${getAdRuntimeKey()}_${adConfig.adType} Ad show denied: current count is $adShowCount".printIt()
                // Runs before the increment. With fullScreenAdLoadOnCount 1, the second refused
                // call sees adShowCount 1, so reloadAd's checkLoadAdOnCount passes.
                if (!isAdLoaded() && adConfig.fullScreenAdLoadOnCount > 0 && adShowCount == adConfig.fullScreenAdLoadOnCount)
                    reloadAd()
                adShowCount++
                funBlock?.value = Unit
                return
            }
            if (activity == null) {
                isShowingAd = false
                funBlock?.value = Unit
                return
            }
            if (activity !is AppCompatActivity) {
                funBlock?.value = Unit
                return
            }
            if (!isAdLoaded()) {
                "${getAdRuntimeKey()}_${adConfig.adType} Ad show denied: not loaded yet".printIt(TAG)
                funBlock?.value = Unit
                return
            }
            // Set before the dialog, so background loads and activity tracking stay paused while
            // it is visible.
            isShowingAd = true
            canRequestLoadOnAppPause = false
            // The dialog is stored so that dismissDialog can close it from the ad callbacks or
            // destroyAd.
            loadingDialog = showLoadingBeforeAd(
                adConfig,
                isAdLoaded(),
                activity,
                adConfig.fullScreenAdLoadingLayout,
                showCallback = {
                    mAppOpenAd?.apply {
                        // The outcome is reported by yandexAppOpenAdCallback.
                        show(activity)
                    } ?: run {
                        // Reached if mAppOpenAd was cleared while the dialog was up. The flags are
                        // reopened and the caller's flow continues.
                        isShowingAd = false
                        canRequestLoadOnAppPause = true
                        "${getAdRuntimeKey()}_${adConfig.adType} Ad show denied: Ad is null".printIt(TAG)
                        funBlock?.value = Unit
                    }
                },
                onLoadingShowHide = { onLoadingShowHide?.value = it }
            )

        } else {
            // Every refusal ends by signalling funBlock, so the caller's flow goes on.
            isShowingAd = false
            funBlock?.value = Unit
        }
    }


}
