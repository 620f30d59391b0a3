/*
 * Sends AdMob paid-ad revenue to Firebase Analytics and Adjust. setAdPaidEventListener attaches a
 * listener to any of six ad classes, and each paid callback runs sendPaidEvent. sendPaidEvent
 * sends an Adjust impression event, a Firebase event named after the ad type, a detailed
 * "paid_ad_impression" Firebase event and an Adjust ad revenue record. initAdjustSDK configures
 * the Adjust SDK that these tracking calls report through. Most helpers catch exceptions and log
 * them through adjustLogs instead of rethrowing.
 */
package com.hm.admanagerx.utility

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Every helper's trace messages and caught exceptions go through here, logged at error level under
 * a single tag.
 */
fun adjustLogs(logs: String) = Log.e("AdjustSDK", logs)

/**
 * Fields from the adapter and the response extras default to empty strings when the ad is of an
 * unknown type or has no response info, so the bundle always carries every key.
 */
fun logPaidAdImpression(
    firebaseAnalytics: FirebaseAnalytics,
    ad: Any?,
    adUnitId: String?,
    adValue: AdValue
) {
    try {
        val valueInMicros = adValue.valueMicros
        val currency = adValue.currencyCode // Currency code (e.g., "USD")
        val precision = adValue.precisionType // 0 = UNKNOWN, 1 = ESTIMATED, 2=PUBLISHER_PROVIDED,3=PRECISE
        // Micros become currency units here, so 1_250_000 micros gives 1.25.
        val valueInCurrency = valueInMicros / 1_000_000.0


        // Each ad class exposes responseInfo separately, so the concrete type has to be matched;
        // any other object, including null, yields null.
        val responseInfo = when (ad) {
            is AdView -> ad.responseInfo
            is InterstitialAd -> ad.responseInfo
            is NativeAd -> ad.responseInfo
            is AppOpenAd -> ad.responseInfo
            is RewardedAd -> ad.responseInfo
            is RewardedInterstitialAd -> ad.responseInfo
            else -> null
        }

        val adapterInfo = responseInfo?.loadedAdapterResponseInfo
        var adSourceName = ""
        var adSourceId = ""
        var adSourceInstanceName = ""
        var adSourceInstanceId = ""
        var network = ""

        // Adapter fields are read only when an adapter actually loaded; otherwise they keep their
        // empty-string defaults.
        if (responseInfo != null && adapterInfo != null) {
            adSourceName = adapterInfo.adSourceName
            adSourceId = adapterInfo.adSourceId
            adSourceInstanceName = adapterInfo.adSourceInstanceName
            adSourceInstanceId = adapterInfo.adSourceInstanceId
            network = adapterInfo.adapterClassName
        }

        val extras = responseInfo?.responseExtras

        var mediationGroupName = ""
        var mediationABTestName = ""
        var mediationABTestVariant = ""

        // A key missing from the extras falls back to an empty string rather than null.
        if(responseInfo != null && extras != null){
            mediationGroupName =extras.getString("mediation_group_name") ?: ""
            mediationABTestName = extras.getString("mediation_ab_test_name") ?: ""
            mediationABTestVariant = extras.getString("mediation_ab_test_variant") ?: ""
        }

        val bundle = Bundle().apply {
            putDouble("value", valueInCurrency)
            putString("currency", currency)
            putInt("precision", precision)
            putString("adUnitId", adUnitId)
            putString("adSourceName", adSourceName)
            putString("adSourceId", adSourceId)
            putString("adSourceInstanceName", adSourceInstanceName)
            putString("adSourceInstanceId", adSourceInstanceId)
            putString("mediationGroupName", mediationGroupName)
            putString("mediationABTestName", mediationABTestName)
            putString("mediationABTestVariant", mediationABTestVariant)
            putString("network", network)
        }

        firebaseAnalytics.logEvent("paid_ad_impression", bundle)
        adjustLogs("logPaidAdImpression")
    }catch (e: Exception){
        adjustLogs("logPaidAdImpression exception "+e)
    }
}
/**
 * Does nothing when appToken is null or empty. The Facebook app id is applied only when it is
 * non-empty. Failures during configuration or initialisation are logged, not rethrown.
 */
inline fun Context.initAdjustSDK(appToken: String?, facebookAppId: String? = null) {
    try {
        if (appToken.isNullOrEmpty()) return
        val config = AdjustConfig(
            this,
            appToken,
            "production"
        ) // Change to AdjustConfig.ENVIRONMENT_SANDBOX for testing

        config.logLevel = LogLevel.VERBOSE // Set logging level

        // Returning true lets Adjust open the deferred deep link itself.
        config.setOnDeferredDeeplinkResponseListener {
            true // Allow deferred deep links
        }
        facebookAppId?.let {
            adjustLogs("Adjust facebookAppId: $facebookAppId :it:: $it")
            if (it.isNotEmpty()) {
                config.fbAppId = it
            }
        }
        Adjust.initSdk(config)
        adjustLogs("Adjust SDK Initialized")
    }catch (e: Exception){
        adjustLogs("Adjust SDK Initialized exception "+e)
    }
}

/**
 * Null values are dropped, and the rest are sent as partner parameters through toString, so 3
 * becomes "3". An empty map sends the event without any parameters.
 */
fun adjustCustomEvent(tokenKey: String, partnerParams: Map<String, Any?> = emptyMap()) {
    try {
        val event = AdjustEvent(tokenKey)
        for ((key, value) in partnerParams) {
            if (value != null) {
                event.addPartnerParameter(key, value.toString())
            }
        }
        Adjust.trackEvent(event)
        adjustLogs("Tracked Adjust Event: $tokenKey, params: $partnerParams")
    }catch (e: Exception){
        adjustLogs("sendAdjustCustomEvent exception "+e)
    }
}

/**
 * Has no try-catch of its own, so a failure reaches the caller; sendPaidEvent and
 * sendYandexAdjustImpressionEvent both wrap it. The ad type travels as the partner parameter
 * "adjustAdImpression".
 */
inline fun AdjustKeys.sendAdImpressionEvent(adType: String){

            adjustLogs("Tracked Adjust Event: $key, for adType $adType")
            val adjustEvent = AdjustEvent(key)
            adjustEvent.addPartnerParameter("adjustAdImpression", adType)
            Adjust.trackEvent(adjustEvent)
            adjustLogs("Tracked Adjust Event: $key, adimpression sent for $adType ")


}
/**
 * eventName is used directly as the Firebase event name. A null itemName is stored as null.
 */
inline fun sendFirebasePaidEvent(firebaseAnalytics: FirebaseAnalytics, eventName: String, itemName: String?, value: Double) {
    try {
        adjustLogs("sendFirebasePaidEvent")
        val bundle = Bundle().apply {
            putDouble("value", value)
            putString("item_name", itemName)
        }
        firebaseAnalytics.logEvent(eventName, bundle)
    }catch (e:Exception){
        adjustLogs("sendFirebasePaidEvent exception "+e)
    }
}

/**
 * The receiver is the loaded ad object. The order of steps is Adjust impression, Firebase event
 * named by adType with placement as item_name, then paid_ad_impression, then Adjust revenue. A
 * single catch covers every step, so an exception in an early step skips all later ones.
 */
inline fun Any.sendPaidEvent(
    adType:String,
    adUnitId:String,
    placement:String,
    adValue: AdValue
) {
    try {

        adjustLogs("send paid event on impression $adType for placement $placement")
        AdjustKeys.AdImpression.sendAdImpressionEvent(adType)

        // The adapter info is resolved here so trackAdRevenue can name the ad network; a receiver
        // of any other type gives null.
        val adapterInfo = when (this) {
            is NativeAd -> this.responseInfo?.loadedAdapterResponseInfo
            is InterstitialAd -> this.responseInfo.loadedAdapterResponseInfo
            is AdView -> this.responseInfo?.loadedAdapterResponseInfo
            is AppOpenAd -> this.responseInfo.loadedAdapterResponseInfo
            is RewardedAd -> this.responseInfo.loadedAdapterResponseInfo
            is RewardedInterstitialAd -> this.responseInfo.loadedAdapterResponseInfo
            else -> null
        }


        sendFirebasePaidEvent(
            Firebase.analytics,
            adType,
            placement,
            adValue.valueMicros / 1_000_000.0
        )
        // The same adValue feeds all three revenue reports, so they agree on amount and currency.
        logPaidAdImpression(Firebase.analytics, this, adUnitId, adValue)
        trackAdRevenue(adValue, placement,adapterInfo)
    }catch (e:Exception){
        adjustLogs("sendPaidEvent exception "+e)
    }
}

/**
 * Sends only the Adjust impression event, with no Firebase event or revenue record.
 */
inline fun sendYandexAdjustImpressionEvent(adType: String){

    try {

                AdjustKeys.AdImpression.sendAdImpressionEvent(adType)

    }catch (e:Exception){
        adjustLogs("sendYandexAdjustImpressionEvent exception "+e)
    }

}
/**
 * Receivers outside the six matched ad classes are ignored silently. admobId is forwarded as the
 * ad unit id. Each paid callback runs the full sendPaidEvent chain.
 */
inline fun Any.setAdPaidEventListener(
    admobId:String,
    adType: String,
    placement: String,
) {
    when (this) {
        is AdView -> {
            this.setOnPaidEventListener { adValue ->
                sendPaidEvent(adType,admobId,placement,adValue)
            }
        }

        is NativeAd -> {
            this.setOnPaidEventListener { adValue: AdValue ->
               sendPaidEvent(adType,admobId,placement,adValue)
            }

        }

        is AppOpenAd -> {
            this.setOnPaidEventListener { adValue: AdValue ->
                sendPaidEvent(adType,admobId,placement,adValue)
            }
        }

        is RewardedAd -> {
            this.setOnPaidEventListener { adValue: AdValue ->
                sendPaidEvent(adType,admobId,placement,adValue)
            }
        }

        is RewardedInterstitialAd -> {
            this.setOnPaidEventListener { adValue: AdValue ->
                sendPaidEvent(adType,admobId,placement,adValue)
            }
        }

        is InterstitialAd -> {
            this.setOnPaidEventListener { adValue: AdValue ->
                sendPaidEvent(adType,admobId,placement,adValue)
             }
        }
    }
}

/**
 * Revenue is converted to currency units before it is sent. The network is set only when
 * adapterInfo is given, so the default null leaves it unset.
 */
inline fun trackAdRevenue(
    adValue: AdValue,
    placement: String,
    adapterInfo: AdapterResponseInfo? = null
) {
    try {
        val adRevenue = AdjustAdRevenue("admob_sdk") // Use "admob_sdk" as the source
        adRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
        if (adapterInfo != null) {
            adRevenue.adRevenueNetwork = adapterInfo.adSourceName
        }
        adRevenue.adRevenuePlacement = placement

        Adjust.trackAdRevenue(adRevenue)
        adjustLogs("Tracked Ad Revenue: ${adValue.valueMicros} micros, Currency: ${adValue.currencyCode}, Placement: $placement, Network: ${adapterInfo?.adSourceName}")
    }catch (e:Exception){
        adjustLogs("trackAdRevenue exception "+e)
    }
}
