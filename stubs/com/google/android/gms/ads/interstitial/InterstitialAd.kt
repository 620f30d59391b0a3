/* Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served here): only the members this code reads. */
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

abstract class InterstitialAd {
    abstract val responseInfo: ResponseInfo
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)
}
