/* Stand-in for Google Mobile Ads' NativeAdView (play-services-ads is not served here): holds the asset views; showing an ad attached to a window records its impression. */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.StandInAdServer

class NativeAdView(context: Context) : FrameLayout(context) {
    var mediaView: MediaView? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var advertiserView: View? = null
    var nativeAd: NativeAd? = null
        set(value) {
            field = value
            if (isAttachedToWindow) StandInAdServer.post { recordImpression() }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StandInAdServer.post { recordImpression() }
    }

    private fun recordImpression() {
        if (isAttachedToWindow) nativeAd?.recordImpression()
    }
}
