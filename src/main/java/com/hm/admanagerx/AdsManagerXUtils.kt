/*
 * Shared helpers for the ad library: logging, analytics events gated by AdsManagerX, preference
 * checks for premium and remove-ads, banner sizing, the loading dialog shown before a full-screen
 * ad, and the first load of the full-screen ads AdsManagerX keeps. The preference and queue
 * helpers read state set by AdsManagerX.init.
 */
package com.hm.admanagerx

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdSize
import com.google.firebase.analytics.FirebaseAnalytics
import com.hm.admanagerx.utility.HandlerX
import com.hm.admanagerx.utility.TinyDB
import com.hm.admanagerx.yandax.YandexAppOpenAdX
import nativeads.ConnectivityChecks
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R

private const val LOG_TAG = "AdLogs-->"

fun printIt(message: String, tag: String = LOG_TAG) {
    Log.d(tag, message)
}

/**
 * Without a JVM name the receiver form would compile to the same printIt(String, String) signature
 * as the function above and clash.
 */
@JvmName("printItAsReceiver")
fun String.printIt(tag: String = LOG_TAG) = printIt(this, tag)

/** Logs [event] to Firebase Analytics while [AdsManagerX.isFirebaseEventEnabled]. */
fun Context.sendLogs(event: String, bundle: Bundle = Bundle()) {
    // Returns before touching FirebaseAnalytics, so nothing is logged while events are off.
    if (!AdsManagerX.isFirebaseEventEnabled) return
    FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
}

fun sendLogs(context: Context, event: String) = context.sendLogs(event)

fun isOnline(context: Context): Boolean = ConnectivityChecks.isOnline(context)

/** The ad unit id to request, as configured. */
fun getAdId(context: Context, adId: String): String = adId

/**
 * Both checks read a boolean stored under the key given to AdsManagerX.init, false when none is
 * stored.
 */
fun isPremium(context: Context): Boolean =
    TinyDB.getInstance(context).getBoolean(AdsManagerX.preferencePremiumStatusKey, false)

fun isRemoveAds(context: Context): Boolean =
    TinyDB.getInstance(context).getBoolean(AdsManagerX.removeAdsBillingKey, false)

fun getDefaultAdConfigJson(): String? = defaultAdConfigJson

/** The anchored adaptive banner size for the container's width (the screen width before layout). */
fun getAdaptiveAdSize(frameLayout: FrameLayout): AdSize? {
    val metrics = frameLayout.resources.displayMetrics
    // Before layout the container's width is 0, so the screen width is used instead.
    val widthPixels = frameLayout.width.takeIf { it > 0 } ?: metrics.widthPixels
    // Pixels are turned into dp for the size call: 1080 px at density 2.625 gives 411 dp.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
        frameLayout.context, (widthPixels / metrics.density).toInt()
    )
}

/**
 * Before a full-screen ad: when the config asks for it and the ad is loaded, shows the loading
 * dialog (the layout named [layoutName], else the default one) and calls [showCallback] after
 * [AdConfig.beforeAdLoadingTimeInMs] if the dialog is still up; otherwise calls it at once. The
 * caller dismisses the returned dialog; [onLoadingShowHide] hears when it shows and hides.
 */
fun showLoadingBeforeAd(
    adConfig: AdConfig,
    isAdLoaded: Boolean,
    activity: AppCompatActivity,
    layoutName: String?,
    showCallback: () -> Unit,
    onLoadingShowHide: (Boolean) -> Unit
): Dialog? {
    // Without the dialog the callback runs at once and null is returned, so callers must handle a
    // null dialog.
    if (!adConfig.showLoadingBeforeAd || !isAdLoaded) {
        showCallback()
        return null
    }
    // getIdentifier returns 0 for an unknown name, and a null name becomes an empty one that
    // matches nothing, so both cases use the default layout.
    val layoutId = activity.resources.getIdentifier(layoutName.orEmpty(), "layout", activity.packageName)
        .takeIf { it != 0 } ?: R.layout.ad_loading_dialog
    val dialog = Dialog(activity).apply {
        setContentView(layoutId)
        // Back presses and outside touches cannot close it; only a dismiss call does.
        setCancelable(false)
        setOnDismissListener { onLoadingShowHide(false) }
    }
    dialog.show()
    // Paired with the dismiss listener, so onLoadingShowHide hears true here and false when the
    // dialog goes.
    onLoadingShowHide(true)
    HandlerX(adConfig.beforeAdLoadingTimeInMs) {
        // A dialog dismissed before the delay ends cancels the show, so showCallback is then never
        // called.
        if (dialog.isShowing) showCallback()
    }
    return dialog
}

/**
 * Once the ad SDK is up: loads the full-screen ads of the applied configs that the library keeps
 * itself: rewarded interstitials, and in the Yandex region app-open ads. Each loader's own checks
 * decide whether it loads now.
 */
fun loadAdsInQueueAfterInit() {
    val application = AdsManagerX.application
    // Iterates over a copy, so changes to the shared list during loading don't disturb the loop.
    AdConfig.adConfigs.orEmpty().toList().forEach { config ->
        val manager = AdsManagerX.resolveAdConfigManagerByKey(config.adName) ?: return@forEach
        // Only rewarded interstitials and app-open ads are loaded here; other types are left to
        // their own callers.
        when (config.adType) {
            // getOrPut keeps one loader per adName, so a repeat call reuses it rather than
            // creating another.
            REWARDED_INTERSTITIAL_AD -> AdsManagerX.rewardedInterstitialAds
                .getOrPut(config.adName) { RewardedInterstitialAdLoaderX(application) }
                .loadRewardedInterstitialAdX(manager)

            // Outside the Yandex region, app-open configs are skipped here.
            APP_OPEN_AD -> if (isRegionRussia()) {
                AdsManagerX.appOpenAds.getOrPut(config.adName) { YandexAppOpenAdX(application) }
                    .loadYandexAppOpenAd(manager)
            }
        }
    }
}

fun View.hide() = com.hm.admanagerx.experiments.hide(this)

fun View.show() = com.hm.admanagerx.experiments.show(this)
