/*
 * Starts either the Yandex SDK or the Google Mobile Ads SDK, depending on isRegionRussia(). Both
 * completion paths run the same steps on the main dispatcher: mark app-level init successful,
 * invoke the optional caller callback, notify the manager, then load queued ads.
 */
package com.hm.admanagerx

import android.app.Application
import com.google.android.gms.ads.MobileAds
import com.yandex.mobile.ads.common.YandexAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun initAdsSdk(application: Application, adsManager:AdsManagerX,callback: (() -> Unit)?){
    if (isRegionRussia()) {
        YandexAds.initialize(application) { initYandexCallback(adsManager,callback) }
    } else{
        MobileAds.initialize(application) { initMobileCallback(adsManager,callback) }
    }
}

private fun initYandexCallback(adsManager:AdsManagerX,callback: (() -> Unit)?){
    // Launched in a new scope that nothing here cancels; the callback runs before the manager
    // hears of init.
    CoroutineScope(Dispatchers.Main).launch {
        AdsManagerX.isAppLevelAdsInitializationSuccess = true
        callback?.invoke()
        adsManager.notifyAdsSdkInitialized()
        loadAdsInQueueAfterInit()
    }
}

/**
 * Same sequence as the Yandex path, used for the Google SDK.
 */
private fun initMobileCallback(adsManager:AdsManagerX,callback: (() -> Unit)?){
    CoroutineScope(Dispatchers.Main).launch {
        AdsManagerX.isAppLevelAdsInitializationSuccess = true
        callback?.invoke()
        adsManager.notifyAdsSdkInitialized()
        loadAdsInQueueAfterInit()
    }
}
