/* Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served here): SDK start, answered on the main looper. */
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    private var status: InitializationStatus? = null

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        StandInAdServer.post {
            val done = status ?: InitializationStatus().also { status = it }
            listener.onInitializationComplete(done)
        }
    }

    /** null until [initialize] has completed. */
    @JvmStatic
    fun getInitializationStatus(): InitializationStatus? = status
}
