/* Stand-in for Google Mobile Ads' AdLoader (play-services-ads is not served here): native ad requests to the stand-in ad server. */
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    private val context: Context,
    private val adUnitId: String,
    private val onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener
) {
    /**
     * Ignores the request, which the real loader sends.
     */
    fun loadAd(request: AdRequest) {
        StandInAdServer.post {
            val error = StandInAdServer.answer(context, adUnitId)
            if (error != null) {
                adListener.onAdFailedToLoad(error)
            } else {
                onNativeAdLoaded?.onNativeAdLoaded(NativeAd(adUnitId, adListener, StandInAdServer.responseInfo()))
                adListener.onAdLoaded()
            }
        }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener = object : AdListener() {}

        /**
         * Options are dropped in this stub; the real builder applies them to requested native ads.
         */
        fun withNativeAdOptions(options: NativeAdOptions): Builder = this

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = apply { onNativeAdLoaded = listener }

        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }

        fun build() = AdLoader(context, adUnitId, onNativeAdLoaded, adListener)
    }
}
