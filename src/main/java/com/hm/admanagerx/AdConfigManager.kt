/*
 * Fixed ad slots; each enum entry is a single process-wide instance, so assigning its adConfig
 * changes the slot for every caller. getRemoteConfig still prefers a JSON config found under the
 * slot's name.
 */
package com.hm.admanagerx

/**
 * Preset ad slots. Each preset starts blank: [resolveDefaultAdConfig] names it after the entry and
 * infers its type from the name; a JSON entry with the same adName replaces it.
 */
enum class AdConfigManager(override var adConfig: AdConfig) : AdConfigManagerRef {
    BANNER_AD(AdConfig()),
    COLLAPSIBLE_BANNER_AD(AdConfig()),
    NATIVE_AD(AdConfig()),
    INTER_AD(AdConfig()),
    NEW_INTER_AD(AdConfig()),
    SPLASH_INTER_AD(AdConfig()),
    INTER_AD_X(AdConfig()),
    MAIN_INTER_AD(AdConfig()),
    REWARDED_AD(AdConfig()),
    REWARDED_INTERSTITIAL_AD(AdConfig()),
    APP_OPEN_AD(AdConfig()),
    /**
     * The only preset created with a non-default field: it is flagged as the app-level app-open
     * ad.
     */
    APP_LEVEL_OPEN_AD(AdConfig(isAppOpenAdAppLevel = true)),
}
