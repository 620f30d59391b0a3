package com.hm.admanagerx

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.hm.admanagerx.utility.AdEventsManager
import com.hm.admanagerx.utility.setAdPaidEventListener
import android.widget.FrameLayout

class CollapsibleBannerAdsLoaderX(private var context: Activity?) {
    private lateinit var mAdConfigManager: AdConfigManagerRef
    private lateinit var adConfig: AdConfig
    var adSize: AdSize? = null
    var adView: AdView? = null
    var isAdImpression = false
    var isAdLoaded = false
    var onAdLoaded: MutableLiveData<AdView>? = null
    var onAdFailed: MutableLiveData<String>? = null
    var onAdClicked: MutableLiveData<Unit>? = null
    var onAdImpression: MutableLiveData<Unit>? = null
    var onAdRequestDenied: MutableLiveData<Unit>? = null
    private var TAG = "AdLogs-->"
    /**
     * The key is computed on first access and kept for the life of this loader, so later loads
     * with a different config still track under the first key. First access must follow a load
     * call, because the key reads the lateinit manager reference.
     */
    val adAnalyticsTracker by lazy {
        AdAnalyticsTracker(
            getAdRuntimeKey()
        )
    }

    /**
     * Returns the AdConfigManager reference set by the last load call.
     */
    fun getAdConfigManager(): AdConfigManagerRef {
        // Throws UninitializedPropertyAccessException if no load call has run yet.
        return mAdConfigManager
    }

    /**
     * Loads a collapsible banner ad with the specified configuration.
     *
     * This method:
     * - Does nothing when there is no activity
     * - Clears the container
     * - Stores the ad configuration and the callbacks
     * - Checks the load conditions and reports a denied request
     * - Reuses a loaded ad that has not had an impression yet
     * - Otherwise loads a new ad with the Google Mobile Ads SDK
     * - Tracks and logs requests, loads, failures, impressions and clicks
     *
     * @param frameLayout The container FrameLayout used to compute the adaptive ad size
     * @param adConfigManager The AdConfigManager reference containing ad configuration details
     * @param adSize The ad size used when the container gives no adaptive size
     * @param onLoad Optional MutableLiveData to receive the loaded AdView instance
     * @param onFailed Optional MutableLiveData to receive error messages when loading fails
     * @param onAdClicked Optional MutableLiveData to receive ad clicked notifications
     * @param onImpression Optional MutableLiveData to receive ad impression notifications
     * @param onAdRequestDenied Optional MutableLiveData notified when the ad request is denied
     * @param shouldLoadFromServer Flag passed on when resolving the ad configuration. Default is false
     */
    fun loadCollapsibleBannerAdX(
        frameLayout: FrameLayout?, adConfigManager: AdConfigManagerRef, adSize: AdSize?,
        onLoad: MutableLiveData<AdView>? = null, onFailed: MutableLiveData<String>? = null,
        onAdClicked: MutableLiveData<Unit>? = null, onImpression: MutableLiveData<Unit>? = null,
        onAdRequestDenied: MutableLiveData<Unit>? = null, shouldLoadFromServer: Boolean = false
    ) {
        // A local copy lets the nullable var property be smart-cast for the rest of the call.
        val currentActivity = context
        if (currentActivity != null) {
            // The container is cleared even when the request is then denied.
            frameLayout?.removeAllViews()
            this.mAdConfigManager = adConfigManager
            this.adConfig = AdsManagerX.getAdConfigManager(adConfigManager, shouldLoadFromServer)
            this.onAdLoaded = onLoad
            this.onAdFailed = onFailed
            this.onAdClicked = onAdClicked
            this.onAdImpression = onImpression
            this.onAdRequestDenied = onAdRequestDenied
            this.adSize = adSize

            // Because isAdLoading is part of the check, a second call while the current AdView is
            // still loading is denied. This also keeps adView pointing at the view whose listener
            // is running.
            val adLoadCheck = checkCollapsibleBannerAdLoad(currentActivity)
            if (adLoadCheck != AdCheckResult.ReadyToGo) {
                // The denial is posted to the callback passed as onAdRequestDenied.
                onAdRequestDenied?.value = Unit
                printIt("${getAdRuntimeKey()}_${adConfig.adType} $adLoadCheck", TAG)
                return
            }

            // Reuse a loaded ad that was not shown yet; a shown one is delivered and then reloaded
            if (isAdLoaded) {
                if (!isAdImpression) {
                    onLoad?.value = adView
                    return
                }
                onLoad?.value = adView
            }

            // Both flags stay false until the new view reports its result, so a failed load is
            // never mistaken for a reusable ad.
            isAdImpression = false
            isAdLoaded = false

            // "Ad loaded request"
            printIt("${getAdRuntimeKey()}_${adConfig.adType} Ad loaded request", TAG)
            sendLogs(currentActivity, "${getAdRuntimeKey()}_${adConfig.adType}_request")

            // Track ad request using AdAnalyticsTracker
            adAnalyticsTracker.trackAdRequest()

            adView = AdView(currentActivity).also {
                // Use the adaptive size computed for the container, if any, else the size passed
                // in, else a standard banner
                if (frameLayout != null) {
                    val sectionSize = getAdaptiveAdSize(frameLayout)
                    if (sectionSize != null) {
                        it.setAdSize(sectionSize)
                    }
                }
                if (it.adSize == null) it.setAdSize(adSize ?: AdSize.BANNER)

                // Set Ad Unit ID
                it.adUnitId = getAdId(currentActivity, adConfig.adId)

                // Add Collapsible Support
                val request = createCollapsibleAdRequest(adConfig.collapsiblePosition)
                it.loadAd(request)

                it.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        isAdLoaded = true
                        // The field is posted rather than the listener's own view. While a load is
                        // in progress a new one is denied, so the field still holds the view that
                        // loaded.
                        onAdLoaded?.value = adView
                        printIt("${getAdRuntimeKey()}_${adConfig.adType} Ad loaded", TAG)
                        sendLogs(
                            currentActivity, "${getManagerName(mAdConfigManager)}_${adConfigManager.adConfig.adType}_loaded"
                        )
                        adView?.setAdPaidEventListener(
                            getAdId(currentActivity, adConfig.adId),
                            "CollapsibleBanner",
                            adConfig.adName
                        )
                        
                        // Track ad loaded using AdAnalyticsTracker
                        adAnalyticsTracker.trackAdLoaded()
                        
                        AdEventsManager.triggerAdLoad(adConfig)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        isAdLoaded = false
                        onAdFailed?.value = error.message
                        printIt(
                            "${getManagerName(mAdConfigManager)}_${adConfigManager.adConfig.adType}_Ad failed ${error.message}",
                            TAG
                        )
                        sendLogs(
                            currentActivity, "${getManagerName(mAdConfigManager)}_${adConfigManager.adConfig.adType}_failed"
                        )
                        
                        // Track ad load failed using AdAnalyticsTracker
                        adAnalyticsTracker.trackAdLoadFailed()
                        
                        AdEventsManager.triggerAdFailed(adConfig)
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        onAdImpression?.value = Unit
                        printIt(
                            "${getManagerName(mAdConfigManager)}_${adConfigManager.adConfig.adType} Ad Impression",
                            TAG
                        )
                        sendLogs(
                            currentActivity, "${getManagerName(mAdConfigManager)}_${adConfigManager.adConfig.adType}_impression"
                        )
                        // Marking the impression makes the next load call fetch a fresh ad instead
                        // of reusing this one.
                        isAdImpression = true
                        
                        // Track ad impression using AdAnalyticsTracker
                        adAnalyticsTracker.trackAdImpression()
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        // The qualifier selects the property; inside the AdListener the bare name
                        // resolves to this overridden callback.
                        this@CollapsibleBannerAdsLoaderX.onAdClicked?.value = Unit
                        printIt(
                            "${getManagerName(mAdConfigManager)}_${adConfigManager.adConfig.adType} onAdClicked",
                            TAG
                        )
                        sendLogs(
                            currentActivity,
                            "${getManagerName(mAdConfigManager)}_${adConfigManager.adConfig.adType}_clicked"
                        )
                        
                        // Track ad clicked using AdAnalyticsTracker
                        adAnalyticsTracker.trackAdClicked()
                    }
                }
            }
        }
    }

    /**
     * Displays the loaded collapsible banner ad in the specified container.
     *
     * If an activity is set and the ad may not be shown, the container is cleared.
     * Otherwise the loaded ad is detached from any previous parent, added to the
     * cleared container with MATCH_PARENT width and WRAP_CONTENT height, and the
     * container is made visible.
     *
     * @param frameLayout The FrameLayout container where the collapsible banner should be displayed
     */
    fun showCollapsibleBannerAd(frameLayout: FrameLayout?) {
        val activity = context
        // When an activity is set, the container is cleared while a load is in progress, offline,
        // premium, or disabled. With no activity the check is skipped and any existing adView is
        // shown.
        if (activity != null && checkCollapsibleBannerAdLoad(activity) != AdCheckResult.ReadyToGo) {
            frameLayout?.removeAllViews()
            return
        }

        this@CollapsibleBannerAdsLoaderX.adView?.let {
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            frameLayout?.removeAllViews()
            
            // Remove parent if it exists
            val parent = it.parent as? ViewGroup
            parent?.removeView(it)
            
            frameLayout?.addView(it, params)
            frameLayout?.visibility = View.VISIBLE
            
            // Track ad show using AdAnalyticsTracker
            adAnalyticsTracker.trackAdShow()
        }
    }

    /**
     * Destroys the banner ad view, if it exists; the next load then requests a new one.
     */
    fun destroyAd() = adView?.destroy().also { isAdLoaded = false }

    /**
     * Checks whether the collapsible banner ad can be loaded based on the internet, premium status,
     * remove ads flag, the ad display condition and the current loading state.
     *
     * @param context The current [Activity] context used to check conditions such as internet connectivity and premium status.
     * @return [AdCheckResult] indicating the status of the ad check:
     * - [AdCheckResult.ReadyToGo]: Ad can be loaded.
     * - [AdCheckResult.Offline]: No internet connection.
     * - [AdCheckResult.PremiumUser]: User is premium or has "remove ads" enabled.
     * - [AdCheckResult.AdsDisabled]: Ads are disabled in the configuration.
     * - [AdCheckResult.AdLoading]: An ad is already loading.
     */
    fun checkCollapsibleBannerAdLoad(context: Activity): AdCheckResult {
        // The first matching case wins. Offline is reported before premium, and adConfig is read
        // only after the connectivity and premium checks pass, so those two results do not need a
        // prior load call.
        return when {
            !isOnline(context) -> AdCheckResult.Offline
            isPremium(context) || isRemoveAds(context) -> AdCheckResult.PremiumUser
            !adConfig.isAdShow -> AdCheckResult.AdsDisabled
            isAdLoading() -> AdCheckResult.AdLoading
            else -> AdCheckResult.ReadyToGo
        }
    }

    /**
     * Checks whether the ad is currently in the process of loading.
     *
     * @return Boolean indicating if the ad is currently loading
     */
    fun isAdLoading(): Boolean {
        // With no AdView created yet, this counts as not loading.
        return adView?.isLoading ?: false
    }

    
    /**
     * Creates an AdRequest with collapsible banner support based on the configured position.
     *
     * - Top position: Uses "collapsible" = "top" extra parameter
     * - Bottom position: Uses "collapsible" = "bottom" extra parameter  
     * - None: Creates standard AdRequest
     *
     * @param position The collapsible position configuration
     * @return AdRequest configured for the specified collapsible position
     */
    fun createCollapsibleAdRequest(position: CollapsiblePosition?): AdRequest {
        // A null position is treated the same as NONE: a plain request with no extras.
        return when (position) {
            CollapsiblePosition.TOP -> {
                val extras = Bundle()
                // The "collapsible" extra is attached to the AdMob adapter's network extras.
                extras.putString("collapsible", "top")
                AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            }
            CollapsiblePosition.BOTTOM -> {
                val extras = Bundle()
                extras.putString("collapsible", "bottom")
                AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            }
            CollapsiblePosition.NONE, null -> {
                AdRequest.Builder().build()
            }
        }
    }

    /**
     * Generate AdKey: the ad name, or the manager name when the name is blank or no config is set
     */
    private fun getAdRuntimeKey(): String {
        return if (::adConfig.isInitialized) {
            // For example, an adName of "" or "  " falls back to the manager name.
            adConfig.adName.ifBlank {
                getManagerName(mAdConfigManager)
            }
        } else {
            getManagerName(mAdConfigManager)
        }
    }
}
