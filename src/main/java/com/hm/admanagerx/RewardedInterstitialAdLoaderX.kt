/*
 * Loads and shows one rewarded interstitial ad at a time under the rules of a per-ad config, and
 * reports each outcome through optional MutableLiveData listeners. loadRewardedInterstitialAdX
 * fetches the config, runs the gate checks, requests the ad, and on success keeps it and attaches
 * the shared full-screen callback. showAd runs the same show checks plus a show counter, and opens
 * the ad behind a loading dialog. The callback then clears the ad, resets the counter and can
 * start the next load. A load call must come first, because every check reads the lateinit
 * adConfig that it sets.
 */
package com.hm.admanagerx

import android.app.Dialog
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.hm.admanagerx.utility.AdEventsManager
import com.hm.admanagerx.utility.HandlerX
import com.hm.admanagerx.utility.setAdPaidEventListener

class RewardedInterstitialAdLoaderX(var context: Context) {

    private lateinit var adConfig: AdConfig
    lateinit var adConfigManager: AdConfigManagerRef
        private set
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var onAdClose: MutableLiveData<Unit>? = null
    var onAdShow: MutableLiveData<Unit>? = null
    private var onAdClicked: MutableLiveData<Unit>? = null
    private var onAdImpression: MutableLiveData<Unit>? = null
    private var TAG = "AdLogs-->"
    var adShowCount: Long = 1
    var adSessionCount: Long = 1
    private var onAdLoaded: MutableLiveData<RewardedInterstitialAd>? = null
    private var onAdFailed: MutableLiveData<String>? = null
    val adAnalyticsTracker: AdAnalyticsTracker by lazy {
        AdAnalyticsTracker(getAdRuntimeKey())
    }
    private var adRequestLoading = false
    var loadingDialog: Dialog? = null

    val isAdRequesting: Boolean
        get() = adRequestLoading

    // True while the show counter has not yet reached the configured load point.
    fun checkLoadAdOnCount(): Boolean {
        // A load-on-count of zero or less turns this gate off. With a value of 3, any show count
        // other than 3 returns true.
        if (adConfig.fullScreenAdLoadOnCount > 0) {
            if (adShowCount != adConfig.fullScreenAdLoadOnCount) {
                return true
            }
        }
        return false
    }

    /**
     * True once adSessionCount passes a nonzero limit; a limit of 0 means no limit. With a limit
     * of 2 the count starts at 1 and rises to 3 after two shows, so 3 > 2 blocks further ads.
     */
    fun checkAdSession(): Boolean {
        return if (adSessionCount > adConfig.fullScreenAdSessionCount) {
            adConfig.fullScreenAdSessionCount != 0L
        } else false
    }

    /**
     * The checks run in order and the first one that fails decides the result. Because
     * adRequestLoading is checked, both showing and loading report AdLoading while a request is in
     * flight.
     */
    fun checkRewardedInterstitialAdShow(): AdCheckResult {

        if (!isOnline(context)) return AdCheckResult.Offline
        if (isPremium(context)) return AdCheckResult.PremiumUser
        if (!adConfig.isAdShow) return AdCheckResult.AdsDisabled
        if (adRequestLoading) return AdCheckResult.AdLoading
        if (checkAdSession()) return AdCheckResult.AdSessionLimitReached

        return AdCheckResult.ReadyToGo
    }

    /**
     * Adds load-only conditions to the show checks. An ad already held, failed app-level
     * initialization, or a count gate each stop a new request.
     */
    fun checkRewardedInterstitialAdLoad(): AdCheckResult {

        val baseCheck = checkRewardedInterstitialAdShow()
        if (baseCheck != AdCheckResult.ReadyToGo) {
            return baseCheck
        }
        if (isAdLoaded()) return AdCheckResult.AdAlreadyLoaded

        if (!AdsManagerX.isAppLevelAdsInitializationSuccess) {
            return AdCheckResult.AdsInitializationFailed
        }

        if (checkLoadAdOnCount()) {
            return AdCheckResult.CounterNotReached(adConfig.fullScreenAdCount)
        }

        return AdCheckResult.ReadyToGo
    }

    /**
     * One shared callback object is attached to every loaded ad. Its handlers read adConfig and
     * the listener fields as they are when the event fires, not as they were at load time.
     */
    val rewardedInterstitialCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            onAdClicked?.value = Unit
            context.sendLogs(
                "${adConfig.adName}_${adConfig.adType}_clicked"
            )
            printIt("${adConfig.adName}_${adConfig.adType} onAdClicked", TAG)
            adAnalyticsTracker.trackAdClicked()
        }

        override fun onAdDismissedFullScreenContent() {
            printIt("${adConfig.adName}_${adConfig.adType} Ad dismissed", TAG)
            onAdClose?.value = Unit
            dialogDismiss()
            context.setInterAdShow(false)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            printIt(
                "${adConfig.adName}_${adConfig.adType} Ad failed to show ${adError.message}",
                TAG
            )
            // Dropping the ad makes isAdLoaded false, so a later load is no longer refused as
            // AdAlreadyLoaded.
            rewardedInterstitialAd = null
            dialogDismiss()
            adAnalyticsTracker.trackAdShowFailed()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            context.sendLogs(
                "${adConfig.adName}_${adConfig.adType}_impression"
            )
            onAdImpression?.value = Unit
            printIt("${adConfig.adName}_${adConfig.adType} onAdImpression", TAG)
            adAnalyticsTracker.trackAdImpression()
        }

        override fun onAdShowedFullScreenContent() {
            context.sendLogs(
                "${adConfig.adName}_${adConfig.adType}_show"
            )
            printIt("${adConfig.adName}_${adConfig.adType} Ad showed", TAG)
            // The ad is used once. It must be cleared before reloadAd below, or the load check
            // would return AdAlreadyLoaded and skip the request.
            rewardedInterstitialAd = null
            // Resets the count, so the next show again needs the counter to pass
            // fullScreenAdCount.
            adShowCount = 1
            context.setInterAdShow(true)
            onAdShow?.value = Unit
            if (adConfig.isAdLoadAgain) {
                reloadAd()
            }
            // The session count only grows when a session limit is configured, which keeps
            // checkAdSession from tripping on a zero limit.
            if (adConfig.fullScreenAdSessionCount > 0) adSessionCount++
            adAnalyticsTracker.trackAdShow()
            HandlerX(500) { dialogDismiss() }
        }
    }

    fun loadRewardedInterstitialAdX(
        adConfigManager: AdConfigManagerRef,
        onAdLoaded: MutableLiveData<RewardedInterstitialAd>? = null,
        onAdFailed: MutableLiveData<String>? = null,
        onAdNotReady: MutableLiveData<Unit>? = null,
        isTestAd: Boolean = false
    ) {
        // These assignments initialize the lateinit fields that every check, the callback and
        // reloadAd depend on.
        this.adConfigManager = adConfigManager
        adConfig = AdsManagerX.getAdConfigManager(adConfigManager, isTestAd)
        // Only the loaded and failed listeners are kept for reloadAd. onAdNotReady and isTestAd
        // are not stored, so reloads use their defaults.
        this.onAdLoaded = onAdLoaded
        this.onAdFailed = onAdFailed

        when (val result = checkRewardedInterstitialAdLoad()) {
            AdCheckResult.ReadyToGo -> {
                val adRequest = AdRequest.Builder().build()
                val adId = getAdId(context, adConfig.adId)
                printIt("${adConfig.adName}_${adConfig.adType} Ad loaded request", TAG)
                context.sendLogs("${adConfig.adName}_${adConfig.adType}_request")
                adAnalyticsTracker.trackAdRequest()
                // Set before the request, so the show and load checks report AdLoading until one
                // of the load callbacks clears it.
                adRequestLoading = true

                RewardedInterstitialAd.load(
                    context,
                    adId,
                    adRequest,
                    object : RewardedInterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: RewardedInterstitialAd) {
                            context.sendLogs(
                                "${adConfig.adName}_${adConfig.adType}_loaded"
                            )

                            printIt("${adConfig.adName}_${adConfig.adType} Ad loaded", TAG)

                            rewardedInterstitialAd = ad
                            ad.setAdPaidEventListener(
                                getAdId(context, adConfig.adId), "Rewarded", adConfig.adName)
                            // Attaches the shared callback, so events from this ad reach the show
                            // listeners stored by showAd.
                            rewardedInterstitialAd?.fullScreenContentCallback =
                                rewardedInterstitialCallback
                            // Cleared before observers hear of the load, so one may show it at once.
                            adRequestLoading = false
                            onAdLoaded?.value = ad
                            adAnalyticsTracker.trackAdLoaded()
                            AdEventsManager.triggerAdLoad(adConfig)
                        }

                        override fun onAdFailedToLoad(error: LoadAdError) {
                            printIt("${adConfig.adName}_${adConfig.adType}_${error.message}", TAG)
                            context.sendLogs("${adConfig.adName}_${adConfig.adType}_failed")
                            rewardedInterstitialAd = null
                            // Cleared before observers hear of the failure, so one may retry at once.
                            adRequestLoading = false
                            onAdFailed?.value = error.message
                            // Closes any loading dialog that was waiting on this load.
                            dialogDismiss()

                            adAnalyticsTracker.trackAdLoadFailed()
                            AdEventsManager.triggerAdFailed(adConfig)
                        }
                    })
            }

            else -> {
                // Reached for every result other than ReadyToGo, including AdAlreadyLoaded and
                // CounterNotReached.
                onAdNotReady?.value = Unit
                printIt("${adConfig.adName}_${adConfig.adType} $result", TAG)
            }
        }

    }

    // Ad name when set, otherwise the manager's name.
    fun getAdRuntimeKey(): String {
        // The isInitialized guard lets this run before any load. Because adAnalyticsTracker is
        // lazy, the key is fixed at the tracker's first use, and later name changes do not reach
        // it. A blank adName falls back to the manager name.
        return this::adConfig.isInitialized.takeIf { it }?.let { adConfig.adName.takeIf { it.isNotBlank() } }
            ?: getManagerName(adConfigManager)
    }

    /**
     * Repeats the last load with the same manager and stored listeners, without the test-ad flag.
     */
    fun reloadAd() {
        loadRewardedInterstitialAdX(adConfigManager, onAdLoaded, onAdFailed)
    }

    /**
     * Nulling the field matters because showAd returns early while this dialog is showing.
     */
    fun dialogDismiss() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun isAdLoaded(): Boolean = rewardedInterstitialAd != null

    fun showAd(
        mActivity: AppCompatActivity?,
        onAdClose: MutableLiveData<Unit>? = null,
        onAdShow: MutableLiveData<Unit>? = null,
        onAdClicked: MutableLiveData<Unit>? = null,
        onAdImpression: MutableLiveData<Unit>? = null,
        onAdRewarded: MutableLiveData<RewardItem>? = null,
        onLoadingResult: MutableLiveData<Boolean>? = null,
        onAdNotReady: MutableLiveData<Unit>? = null
    ) {

        // A second call while the loading dialog is up does nothing, and its listeners are not
        // stored.
        if (loadingDialog?.isShowing == true) return
        // These are stored in fields because the shared callback reads them. The reward, loading
        // and not-ready listeners are captured by the lambdas below instead.
        this.onAdClose = onAdClose
        this.onAdShow = onAdShow
        this.onAdClicked = onAdClicked
        this.onAdImpression = onAdImpression

        when (checkRewardedInterstitialAdShow()) {

            AdCheckResult.ReadyToGo -> {
                // Shows only after enough denied calls. With fullScreenAdCount 2, the count goes
                // from 1 to 2 on the first call and from 2 to 3 on the second, and the third call
                // shows.
                if (adShowCount > adConfig.fullScreenAdCount) {
                    Log.e(TAG, "activity must pass for reward inter ad: ")

                    // With a null activity nothing is shown and no listener is notified.
                    mActivity?.let { activity ->
                        loadingDialog = showLoadingBeforeAd(
                            adConfig,
                            isAdLoaded(),
                            activity,
                            adConfig.fullScreenAdLoadingLayout,
                            showCallback = {
                                val ad = rewardedInterstitialAd
                                if (ad != null) {
                                    // The field is read again when the dialog's callback runs. If
                                    // the ad was cleared in the meantime, onAdNotReady fires
                                    // instead.
                                    ad.show(activity) {
                                        onAdRewarded?.value = it
                                    }
                                } else {
                                    onAdNotReady?.value = Unit
                                }
                            },
                            onLoadingShowHide = {
                                onLoadingResult?.value = it
                            }
                        )
                    }
                } else {
                    printIt(
                        "${getAdRuntimeKey()}_${adConfig.adType} Ad show denied: current count is $adShowCount",
                    )
                    // If nothing is loaded and the count equals the load-on-count, a load starts
                    // ahead of the call that may show. With load-on-count 2 and fullScreenAdCount
                    // 3, the call at count 2 loads, count 3 is denied, and count 4 shows.
                    if (!isAdLoaded()) {
                        if (adConfig.fullScreenAdLoadOnCount > 0 &&
                            adShowCount == adConfig.fullScreenAdLoadOnCount
                        ) {
                            reloadAd()
                        }
                    }
                    // Every denied call moves the counter one step toward fullScreenAdCount.
                    adShowCount++
                    onAdNotReady?.value = Unit
                }
            }

            else -> {
                // Any failed show check, such as offline, premium or loading, only notifies
                // onAdNotReady and leaves the counter unchanged.
                onAdNotReady?.value = Unit
            }
        }

    }

}
