package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads

import android.content.Context
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.utility.TinyDB
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.paywall.PaywallConfigRepository
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.paywall.shouldShowPaywallByFrequency
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.Constants
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.isOnline
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.splashDeferInterEnabled

internal const val IS_PREMIUM = "is_premium"
internal const val IS_RUSSIAN = "is_russian"
internal const val REMOVE_ADS = "remove_Ads"

internal var showSplashInterAdOverIapCross: Boolean = false

/**
 * Disables the loading dialog before ads of the listed ad types, including their fallback configs.
 * Safe to call multiple times.
 */
internal fun applyFullscreenAdLoaderCrashGuard() {
    // Ad types whose loading dialog is turned off. A fallback config is checked on its own, even
    // when its parent's type is not listed.
    val targets = setOf(
        "inter_003",
        "rv_005",
        "ao_004"
    )
    // If the configs are not loaded yet, this does nothing and must be called again after they
    // load.
    AdConfig.adConfigs?.forEach { config ->
        if (config.adType in targets) {
            config.showLoadingBeforeAd = false
        }
        config.fallbackConfig?.let { fb ->
            if (fb.adType in targets) {
                fb.showLoadingBeforeAd = false
            }
        }
    }
}

internal fun Context.checkIfPremium(): Boolean {
    return TinyDB.getInstance(this).getBoolean(IS_PREMIUM, false)
}

internal fun Context.setIsRussian(value: Boolean) {
    TinyDB.getInstance(this).putBoolean(IS_RUSSIAN, value)
}

internal fun Context.isRussian(): Boolean {
    return TinyDB.getInstance(this).getBoolean(IS_RUSSIAN, false)
}

internal fun Context.isPremium(): Boolean {
    return TinyDB.getInstance(this).getBoolean(IS_PREMIUM, false)
}

internal fun Context.setPremium(value: Boolean) {
    TinyDB.getInstance(this).putBoolean(IS_PREMIUM, value)
}

internal fun Context.hasRemoveAdsEntitlement(): Boolean =
    TinyDB.getInstance(this).getBoolean(REMOVE_ADS, false)

/**
 * True for both premium and Remove Ads, so one check here gates ads for either entitlement.
 */
internal fun Context.isRemoveAdsOnly(): Boolean =
    isPremium() || hasRemoveAdsEntitlement()

/** Stores the Remove Ads entitlement flag. */
internal fun Context.setRemoveAdsOnly(value: Boolean) {
    TinyDB.getInstance(this).putBoolean(REMOVE_ADS, value)
}

internal fun Context.onNonRewardedAdsRemoved() {
    AdsManagerX.destroyAllAds()
    AppOpenAdGate.suppress(this, AppOpenAdSuppressReason.Premium)
}

/**
 * The purchase helpers keep the two flags exclusive: each purchase sets one flag and clears the
 * other.
 */
internal fun Context.applyRemoveAdsPurchase() {
    setPremium(false)
    setRemoveAdsOnly(true)
    onNonRewardedAdsRemoved()
}

internal fun Context.applyPremiumPurchase() {
    setRemoveAdsOnly(false)
    setPremium(true)
    onNonRewardedAdsRemoved()
}

/**
 * Expiry clears both flags, so both isRemoveAdsOnly() and isPremium() become false.
 */
internal fun Context.applyPremiumExpiry() {
    setRemoveAdsOnly(false)
    setPremium(false)
    // Subscription ended — lift the premium suppression of app open ads.
    AppOpenAdGate.restore(this, AppOpenAdSuppressReason.Premium)
    AppOpenAdGate.ensureRegistered(this)
}

/**
 * A Remove Ads holder whom an older version also marked premium keeps only Remove Ads, as the
 * exclusive-flags rule above requires.
 */
internal fun Context.migrateBillingEntitlementsIfNeeded() {
    if (!hasRemoveAdsEntitlement() || !isPremium()) return
    setPremium(false)
}

/**
 * Returns the first loaded splash interstitial key, or null if none is loaded.
 */
internal fun resolveLoadedSplashInterAdKey(preferFirst: Boolean): String? {
    // With preferFirst the order is FIRST, then FAILED_LANGUAGE, then SECOND. Otherwise only
    // SECOND is considered.
    return if (preferFirst) {
        when {
            AdsManagerX.isAdLoadedByKey("INTER_SPLASH_FIRST") -> "INTER_SPLASH_FIRST"
            AdsManagerX.isAdLoadedByKey("INTER_SPLASH_FAILED_LANGUAGE") ->
                "INTER_SPLASH_FAILED_LANGUAGE"
            AdsManagerX.isAdLoadedByKey("INTER_SPLASH_SECOND") -> "INTER_SPLASH_SECOND"
            else -> null
        }
    } else if (AdsManagerX.isAdLoadedByKey("INTER_SPLASH_SECOND")) {
        "INTER_SPLASH_SECOND"
    } else {
        null
    }
}

/** Destroys native, banner, interstitial and rewarded ads loaded during splash. */
internal fun destroySplashScopedAds() {
    AdsManagerX.destroyAllNativeAds()
    AdsManagerX.destroyAllBannerAds()
    AdsManagerX.destroyAllCollapsibleBannerAds()
    AdsManagerX.destroyAllInterAds()
    AdsManagerX.destroyAllRewardedAds()
    AdsManagerX.destroyAllRewardedInterstitialAds()
}

internal fun View.visible() {
    visibility = View.VISIBLE
}

internal fun View.gone() {
    visibility = View.GONE
}

/**
 * A key with no config counts as not shown.
 */
internal fun isAdShowByKey(adKey: String) = run {
    val adConfig = AdsManagerX.fetchAdConfig(adKey)
    adConfig != null && adConfig.isAdShow
}

/**
 * Skip loading splash-session interstitials when defer is enabled and no inter is needed
 * before the first post-onboarding screen.
 */
internal fun Context.shouldDeferSplashInterOnSession(
    isOnboardingCompleted: Boolean,
    isSplashRemoteDeferInterEnabled: Boolean,
): Boolean {
    // Any false here means the splash interstitials load as usual. Deferring requires every check
    // to pass.
    if (!splashDeferInterEnabled(isSplashRemoteDeferInterEnabled)) return false
    if (isRemoveAdsOnly()) return false
    if (!isOnline()) return false
    if (isPremium()) return false
    if (!PaywallConfigRepository.showPaywallScreens()) return false
    if (!isOnboardingCompleted) {
        // Only skip splash inter when onboarding will show a paywall.
        return PaywallConfigRepository.getOnboardingConfig().screenDisplay
    }
    return shouldShowPaywallByFrequency(
        PaywallConfigRepository.getSplashHomeConfig().screenDisplay,
        Constants.IapScreenType.SPLASH_HOME_PAYWALL_SCREEN_DISPLAY,
        false
    )
}

/**
 * Shows an ad for [adKey] if loaded; otherwise invokes [onClose] immediately.
 */
internal fun AppCompatActivity.showPreloadedInterstitialElseCloseByKey(
    adKey: String,
    onClose: () -> Unit,
) {
    // In both skip paths, a splash key is recorded as missed before onClose runs.
    if (isRemoveAdsOnly()) {
        if (SessionInterAdController.isSplashInterAdKey(adKey)) {
            SessionInterAdController.markSplashInterMissed()
        }
        onClose()
        return
    }
    if (!AdsManagerX.isAdLoadedByKey(adKey)) {
        if (SessionInterAdController.isSplashInterAdKey(adKey)) {
            SessionInterAdController.markSplashInterMissed()
        }
        onClose()
        return
    }

    // Ad callbacks, the resume fallback and the timeout can all fire. This flag makes onClose run
    // once.
    var completed = false
    /** Skip resume fallback while fullscreen ad is open. */
    var pausedForFullscreen = false

    fun complete(reason: String) {
        if (completed) return
        completed = true
        Log.e("LAUNCHER_AC", "showPreloadedInterstitialElseCloseByKey: complete ($reason)")
        onClose()
    }

    AdsManagerX.dismissAdLoadingDialogByKey(adKey)

    val observer = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            pausedForFullscreen = true
        }

        override fun onResume(owner: LifecycleOwner) {
            // A resume counts only after a pause, so resumes that happen without the ad opening
            // are ignored.
            if (!pausedForFullscreen) return
            // Next frame: prefer onAdClose if it fires in the same resume dispatch.
            window.decorView.post {
                lifecycle.removeObserver(this)
                complete("resume_fallback")
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            lifecycle.removeObserver(this)
        }
    }
    lifecycle.addObserver(observer)

    // Ad callbacks remove the observer first, so a later resume cannot complete a second time.
    fun completeFromAdCallback(reason: String) {
        lifecycle.removeObserver(observer)
        complete(reason)
    }

    Log.e("LAUNCHER_AC", "showPreloadedInterstitialElseCloseByKey: showing ad key=$adKey")
    GatedAdsManagerX.showAdByKey(
        adName = adKey,
        activity = this,
        onAdDismissed = { completeFromAdCallback("onAdClose") },
        onAdFail = { completeFromAdCallback("onInterFail") },
        funBlock = { completeFromAdCallback("funBlock") },
    )

    // If the show path fails silently without pausing the activity, unblock quickly.
    window.decorView.postDelayed({
        // After 750 ms, if the activity never paused and nothing completed, the ad is treated as
        // not shown.
        if (!completed && !pausedForFullscreen) {
            lifecycle.removeObserver(observer)
            complete("silent_show_fallback")
        }
    }, 750L)
}
