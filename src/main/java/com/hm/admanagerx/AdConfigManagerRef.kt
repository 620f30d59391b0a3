/*
 * Gives presets and dynamic slots one type; runtimeKey and fallbackCacheKey name the entries
 * AdsManagerX keeps their ads under, and getRemoteConfig picks the config they use.
 */
package com.hm.admanagerx

/** An ad slot: an [AdConfigManager] preset or a [DynamicAdConfigManager] registered by key. */
interface AdConfigManagerRef {
    /**
     * With adName "home_native" the keys are "home_native" and "home_native_fallback"; BANNER_AD
     * with a blank adName uses "BANNER_AD" and "BANNER_AD_fallback".
     */
    var adConfig: AdConfig
}

/** The key ads of this slot are kept under: the ad name, or the manager name when it is blank. */
fun AdConfigManagerRef.runtimeKey(): String = adConfig.adName.ifBlank { getManagerName(this) }

/** The preset name, or the lookup key of a dynamic manager. */
fun getManagerName(adConfigManager: AdConfigManagerRef): String = when (adConfigManager) {
    is AdConfigManager -> adConfigManager.name
    is DynamicAdConfigManager -> adConfigManager.lookupKey
    else -> adConfigManager.adConfig.adName
}

/** The config applied from JSON for this slot, else the one the slot holds. */
fun getRemoteConfig(adConfigManager: AdConfigManagerRef): AdConfig =
    resolveRemoteConfigByKey(getManagerName(adConfigManager)) ?: adConfigManager.adConfig

/** The key the slot's fallback ad is kept under. */
fun fallbackCacheKey(adConfigManager: AdConfigManagerRef): String = "${adConfigManager.runtimeKey()}_fallback"
