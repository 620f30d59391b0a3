/* Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads is not served here). */
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
