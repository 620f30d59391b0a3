/* Stand-in for Yandex Mobile Ads' AdRequest (com.yandex.android:mobileads is not served here): a request for one ad unit. */
package com.yandex.mobile.ads.common

class AdRequest private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequest(adUnitId)
    }
}
