/* Stand-in for Yandex Mobile Ads' YandexAds (com.yandex.android:mobileads is not served here): SDK start, answered on the main looper. */
package com.yandex.mobile.ads.common

import android.content.Context
import android.os.Handler
import android.os.Looper

object YandexAds {
    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationCompleted() }
    }
}

fun interface InitializationListener {
    fun onInitializationCompleted()
}
