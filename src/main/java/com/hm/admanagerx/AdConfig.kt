/*
 * Holds one ad's settings as mutable fields with defaults, so a value the JSON omits keeps its
 * default. mapConfig turns a parsed ad list into configs and stores them in the companion list
 * adConfigs, which loadAdsInQueueAfterInit walks; each primary config may carry a fallbackConfig
 * built from the entry's fallback block.
 */
package com.hm.admanagerx

import androidx.annotation.Keep
import com.google.android.gms.ads.AdSize

/**
 * The runtime config of one ad: mapped from the ads JSON by [mapConfig] (one entry per ad, with its
 * fallback), or taken from an [AdConfigManager] preset.
 */
@Keep
data class AdConfig(
    var adName: String = "",
    var adId: String = "",
    var adIdYandex: String = "",
    var isAdShow: Boolean = true,
    var adType: String = "",
    var placement: String = "",
    var adLayoutType: String = "",
    var showLoadingBeforeAd: Boolean = false,
    var beforeAdLoadingTimeInMs: Long = 1000L,
    var isAdLoadAgain: Boolean = false,
    var reloadAdOnAdClick: Boolean = false,
    var reloadAdOnImpression: Boolean = false,
    var fullScreenAdCount: Long = 0L,
    var fullScreenAdLoadOnCount: Long = 0L,
    var fullScreenAdSessionCount: Long = 0L,
    var nativeAdLayout: Int = NativeAdLayout.fromValue(null).layoutId,
    var bannerAdSize: AdSize? = null,
    var collapsiblePosition: CollapsiblePosition? = null,
    var fullScreenAdLoadingLayout: String? = null,
    var remoteBehaviorReusable: Boolean? = null,
    var remoteBehaviorReusableType: String? = null,
    var remoteShowOnBackPress: Boolean? = null,
    var remoteRefreshTimeInSeconds: Long? = null,
    var remoteRequestLoadControl: String? = null,
    var remoteRewardCredits: Int? = null,
    var remoteMaxLoadTimeSeconds: Long? = null,
    var remoteLoadRequestType: String? = null,
    var iapKey: String = "",
    var iapType: String = "",
    var iapShow: Boolean = false,
    var isAppOpenAdAppLevel: Boolean = false,
    var fallbackAd: Boolean = false,
    var fallbackConfig: AdConfig? = null,
) {

    /**
     * Maps every JSON entry into [adConfigs]: the fields [mapFallback] maps, plus those only a
     * primary entry carries (its type, collapsible position, loading time, load point and fallback).
     * The consent and theme settings stay on [remoteRoot], where the consent gate reads them.
     */
    fun mapConfig(ads: List<RemoteAdConfig>, consent: ConsentSettings?, theme: AdThemeSettings?) {
        // Each call replaces the whole shared list, so a config from an earlier JSON that the new
        // one lacks is dropped; order follows the JSON list.
        adConfigs = ads.map { remote ->
            mapFallback(remote).apply {
                // adName here is the value already set on the mapped config.
                adType = resolveAdTypeWithFallback(remote.adType, adName)
                collapsiblePosition = CollapsiblePosition.fromValue(remote.collapsiblePosition)
                // A missing value keeps what the mapped config holds, the class default being 1000
                // ms.
                beforeAdLoadingTimeInMs = remote.beforeAdLoadingTimeInMs ?: beforeAdLoadingTimeInMs
                // A negative load point counts back from the show point (see resolveLoadOnCount).
                fullScreenAdLoadOnCount = resolveLoadOnCount(remote.limits?.fullScreenAdLoadOnCount, fullScreenAdCount)
                // Primaries are always marked as not fallback, whatever mapFallback set.
                fallbackAd = false
                // The fallback goes through mapFallback alone, so it lacks the primary-only fields
                // set above; null when the entry has no fallback block.
                fallbackConfig = remote.fallback?.let { mapFallback(it) }
            }
        }.toMutableList()
    }

    /**
     * Shared by every instance, so there is one list per process.
     */
    companion object {
        /** The configs of the last applied JSON; null until one is applied or when it had no ads. */
        var adConfigs: MutableList<AdConfig>? = null
    }
}
