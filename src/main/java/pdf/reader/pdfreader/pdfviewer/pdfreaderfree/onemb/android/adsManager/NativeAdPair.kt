/*
 * Holds one loaded NativeAd and shows it in a given container. It does nothing when a VPN is
 * active, the device is offline, no ad is held, or the layout cannot be inflated.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.adsManager

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.Keep

import com.google.android.gms.ads.nativead.NativeAd

import nativeads.ConnectivityChecks
import nativeads.bindNativeAd
import nativeads.createAdView

@Keep
data class NativeAdPair(
    var nativeAM: NativeAd? = null
) {

    val isLoaded: Boolean
        get() = nativeAM != null

    fun populate(
        context: Context,
        resId: Int,
        adView: FrameLayout?
    ) {
        if (ConnectivityChecks.isVpnConnected(context)) return

        if (!ConnectivityChecks.isOnline(context)) return
        if (nativeAM == null) return
        val adContainer = createAdView(context, resId) ?: return

        // The swap is queued with post on the container, and a null container means nothing is
        // shown.
        adView?.post {
            adView.removeAllViews()
            bindNativeAd(nativeAM!!, adContainer)
            adView.addView(adContainer)
            adView.visibility = View.VISIBLE
        }
    }
}
