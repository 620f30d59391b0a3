/*
 * Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served here): the assets of an ad from the
 * stand-in ad server. Its impression (with one paid event) is recorded once a NativeAdView showing it is attached.
 */
package com.google.android.gms.ads.nativead

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.StandInAdServer

class NativeAd internal constructor(
    adUnitId: String,
    private val adListener: AdListener,
    val responseInfo: ResponseInfo?
) {
    val headline: String = "Ad: $adUnitId"
    val body: String? = "Stand-in native ad"
    val callToAction: String = "Open"
    /**
     * Always set in this stub; the real ad may give null for the advertiser and the icon.
     */
    val advertiser: String? = "Stand-in advertiser"
    val icon: Image? = object : Image() {
        override val drawable: Drawable = ColorDrawable(Color.GRAY)
    }
    private var paidEventListener: OnPaidEventListener? = null
    private var isImpressionRecorded = false
    private var isDestroyed = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidEventListener = listener
    }

    fun destroy() {
        isDestroyed = true
    }

    internal fun recordImpression() {
        if (isImpressionRecorded || isDestroyed) return
        isImpressionRecorded = true
        adListener.onAdImpression()
        paidEventListener?.onPaidEvent(StandInAdServer.impressionValue())
    }

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
