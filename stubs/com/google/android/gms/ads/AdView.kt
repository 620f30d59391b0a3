/*
 * Stand-in for Google Mobile Ads' AdView (play-services-ads is not served here): a banner view. loadAd asks the
 * stand-in ad server (answered on the main looper); a loaded banner records its impression, with one paid event,
 * once it is attached to a window.
 */
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

class AdView(context: Context) : FrameLayout(context) {
    private var size: AdSize? = null
    private var paidEventListener: OnPaidEventListener? = null
    private var isLoaded = false
    private var isImpressionRecorded = false
    private var isDestroyed = false

    /**
     * Settable again here; the real view throws if the ad unit id is set twice.
     */
    var adUnitId: String = ""
    var adListener: AdListener = object : AdListener() {}
    var isLoading = false
        private set
    var responseInfo: ResponseInfo? = null
        private set
    val adSize: AdSize? get() = size

    /**
     * Settable again here; the real view throws if the size is set twice.
     */
    fun setAdSize(adSize: AdSize) {
        size = adSize
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidEventListener = listener
    }

    /**
     * Ignores the request, which the real view sends.
     */
    fun loadAd(request: AdRequest) {
        check(size != null && adUnitId.isNotEmpty()) { "The ad size and ad unit ID must be set before loadAd is called." }
        isLoading = true
        StandInAdServer.post {
            if (isDestroyed) return@post
            isLoading = false
            val error = StandInAdServer.answer(context, adUnitId)
            if (error != null) {
                adListener.onAdFailedToLoad(error)
                return@post
            }
            isLoaded = true
            isImpressionRecorded = false
            responseInfo = StandInAdServer.responseInfo()
            removeAllViews()
            addView(TextView(context).apply { text = "Ad ${size}: $adUnitId" })
            adListener.onAdLoaded()
            if (isAttachedToWindow) recordImpression()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isLoaded) StandInAdServer.post { recordImpression() }
    }

    private fun recordImpression() {
        if (isImpressionRecorded || isDestroyed || !isAttachedToWindow) return
        isImpressionRecorded = true
        adListener.onAdImpression()
        paidEventListener?.onPaidEvent(StandInAdServer.impressionValue())
    }

    fun destroy() {
        isDestroyed = true
        removeAllViews()
    }
}
