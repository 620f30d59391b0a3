/*
 * Describes how one ad unit is configured, as an immutable value in which every field is nullable
 * and defaults to null, so any subset of settings can be given and an unset value stays
 * distinguishable from false or zero. Nested objects group related settings, and fallback holds
 * another RemoteAdConfig of the same shape, so configs can chain to any depth until a null
 * fallback ends the chain.
 */
package com.hm.admanagerx

import androidx.annotation.Keep
import com.google.android.gms.ads.AdSize

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so code that
 * reaches them by name still finds them.
 */
@Keep
data class RemoteAdConfig(
    val adName: String? = null,
    val isAdShow: Boolean? = null,
    val adId: String? = null,
    val adIdYandex: String? = null,
    val adType: String? = null,
    val placement: String? = null,

    val adLayoutType: String? = null,
    val bannerAdSize: AdSize? = null,

    val isShowLoadingBeforeAd: Boolean? = null,
    val beforeAdLoadingTimeInMs: Long? = null,
    val isAdLoadAgain: Boolean? = null,
    val reloadAdOnAdClick: Boolean? = null,
    val reloadAdOnImpression: Boolean? = null,

    val collapsiblePosition: String? = null,

    val fullScreenAdCount: Long? = null,
    val fullScreenAdLoadOnCount: Long? = null,
    val fullScreenAdSessionCount: Long? = null,
    val utilizeAdIn24hr: Long? = null,
    val perAppSessionCount: Long? = null,
    val nativeLayout: Int? = null,
    val adPosition: Int? = null,
    val adDesign: Int? = null,

    val layout: LayoutConfig? = null,
    val reloadConfig: ReloadConfig? = null,
    val refreshConfig: RefreshConfig? = null,
    val behavior: BehaviorConfig? = null,
    val iapControl: IapControlConfig? = null,
    val limits: LimitsConfig? = null,
    val trigger: TriggerConfig? = null,
    val reward: RewardConfig? = null,
    val fallback: RemoteAdConfig? = null,
    val adThemeSettings: AdThemeSettings? = null,
    val consentSettings: ConsentSettings? = null,
)
