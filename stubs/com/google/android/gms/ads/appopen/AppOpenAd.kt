/* Stand-in for Google Mobile Ads' AppOpenAd (play-services-ads is not served here): only the members this code reads. */
package com.google.android.gms.ads.appopen

import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

abstract class AppOpenAd {
    abstract val responseInfo: ResponseInfo
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)
}
