/*
 * Bundles five AdConfigManager values and one screen id into an immutable data class compared and
 * copied by value.
 */
package com.hm.admanagerx.experiments

import com.hm.admanagerx.AdConfigManager

data class ExperimentManagerOld(
    val nativeRefreshAd: AdConfigManager,
    val bannerRefreshAd: AdConfigManager,
    val bannerNoRefreshAd: AdConfigManager,
    val nativeNoRefreshAd: AdConfigManager,
    val expHandler: AdConfigManager,
    val screenId: String
)
