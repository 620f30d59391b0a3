/* Stand-in for Yandex Mobile Ads' AdError, AdRequestError and ImpressionData (com.yandex.android:mobileads is not served here). */
package com.yandex.mobile.ads.common

class AdError(val description: String)

class AdRequestError(val code: Int, val description: String) {
    object Code {
        const val INTERNAL_ERROR = 1
        const val INVALID_REQUEST = 2
        const val NETWORK_ERROR = 3
        const val NO_FILL = 4
    }
}

interface ImpressionData {
    val rawData: String
}
