/*
 * Stand-in for Yandex Mobile Ads' app-open loader (com.yandex.android:mobileads is not served here). The request is
 * answered on the main looper from what was asked: no network -> NETWORK_ERROR, a blank ad unit id -> INVALID_REQUEST,
 * an id containing "nofill" -> NO_FILL, any other id -> an ad.
 */
package com.yandex.mobile.ads.appopenad

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError

class AppOpenAdLoader(context: Context) {
    private val context = context.applicationContext

    @Suppress("DEPRECATION")
    fun loadAd(request: AdRequest, listener: AppOpenAdLoadListener) {
        Handler(Looper.getMainLooper()).post {
            val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            when {
                network?.isConnected != true -> listener.onAdFailedToLoad(AdRequestError("Network error"))
                request.adUnitId.isBlank() -> listener.onAdFailedToLoad(AdRequestError("Invalid ad unit id"))
                request.adUnitId.contains("nofill", ignoreCase = true) -> listener.onAdFailedToLoad(AdRequestError("Ad request completed successfully, but there are no ads available."))
                else -> listener.onAdLoaded(AppOpenAd(request.adUnitId))
            }
        }
    }
}

interface AppOpenAdLoadListener {
    fun onAdLoaded(appOpenAd: AppOpenAd)
    fun onAdFailedToLoad(adRequestError: AdRequestError)
}
