/*
 * Stand-in for Yandex Mobile Ads' AppOpenAd (com.yandex.android:mobileads is not served here). show puts the ad on
 * screen (a full-screen dialog): shown and impression follow, and the user closing it dismisses the ad. An ad
 * shows once.
 */
package com.yandex.mobile.ads.appopenad

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData

class AppOpenAd internal constructor(private val adUnitId: String) {
    private var listener: AppOpenAdEventListener? = null
    private var isShown = false

    fun setAdEventListener(listener: AppOpenAdEventListener?) {
        this.listener = listener
    }

    /**
     * Nothing here calls onAdClicked, while Yandex's ad reports taps on it; the impression carries
     * an empty ImpressionData.
     */
    fun show(activity: Activity) {
        val main = Handler(Looper.getMainLooper())
        if (isShown || activity.isFinishing) {
            main.post { listener?.onAdFailedToShow(AdError(if (isShown) "Ad has already been shown" else "Activity is finishing")) }
            return
        }
        isShown = true
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(TextView(activity).apply { text = "Ad: $adUnitId" })
        dialog.setOnDismissListener { listener?.onAdDismissed() }
        dialog.show()
        main.post {
            listener?.onAdShown()
            listener?.onAdImpression(object : ImpressionData {})
        }
    }
}

interface AppOpenAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
}
