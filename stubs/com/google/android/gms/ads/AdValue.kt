/* Stand-in for Google Mobile Ads' AdValue, ResponseInfo, AdapterResponseInfo and OnPaidEventListener (play-services-ads is not served here). */
package com.google.android.gms.ads

import android.os.Bundle

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long) {
    object PrecisionType {
        const val ESTIMATED = 1
    }
}

class ResponseInfo(val loadedAdapterResponseInfo: AdapterResponseInfo?, val responseExtras: Bundle)

class AdapterResponseInfo(
    val adSourceName: String,
    val adSourceId: String,
    val adSourceInstanceName: String,
    val adSourceInstanceId: String,
    val adapterClassName: String
)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
