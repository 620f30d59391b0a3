/*
 * Loads the ads configuration JSON from Firebase Remote Config or from a bundled default. It
 * parses the JSON with Gson into a RemoteConfigRoot, hands its ad entries to AdConfig.mapConfig,
 * and keeps the parsed root in remoteRoot. registerFirebaseRemoteConfigDefaults stores the bundled
 * JSON and registers it as the in-app default. applyFetchedFirebaseRemoteConfig and
 * applyDefaultAdConfig then both end in applyRemoteConfigJson. Lookup helpers find a mapped config
 * by name and fall back to AdConfigManager presets when none matches, while the splash, consent
 * and region getters read remoteRoot with fixed fallbacks.
 */
package com.hm.admanagerx

import android.util.Log
import com.google.android.gms.ads.AdSize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParser

const val ALREADY_LOADED = "showAlreadyLoaded"
const val SHOW_LOAD = "showAndLoad"
const val MAIN_PAYWALL = "main_paywall"
const val REMOVE_ADS = "remove_ads"
const val DISCOUNT = "discount"

/**
 * Ad type codes; validAdTypes below collects all seven, and resolveDefaultAdConfig and
 * resolveAdTypeWithFallback reject any adType outside that set.
 */
const val BANNER_AD = "b_001"
const val NATIVE_AD = "n_002"
const val INTER_AD = "inter_003"
const val APP_OPEN_AD = "ao_004"
const val REWARDED_AD = "rv_005"
const val REWARDED_INTERSTITIAL_AD = "r_inter_006"
const val COLLAPSIBLE_BANNER_AD = "b_clp_007"

const val TOP = "p_t_001"
const val BOTTOM = "p_b_002"
const val CENTER = "p_c_003"

private const val TAG = "AdConfig"
/**
 * Replaced only when applyRemoteConfigJson finds at least one ad entry, so a later empty or
 * failing parse keeps the previous root while AdConfig.adConfigs is cleared.
 */
var remoteRoot: RemoteConfigRoot? = null

/**
 * Firebase Remote Config String key that stores the full ads JSON blob.
 * Use [registerFirebaseRemoteConfigDefaults] to register the bundled JSON as in-app defaults,
 * then edit the same key in the Firebase console.
 */
internal const val DEFAULT_FIREBASE_ADS_CONFIG_KEY = "new_ads_experiment_debug"

/** Active Firebase Remote Config key for the ads JSON. */
internal var FIREBASE_ADS_CONFIG_KEY =DEFAULT_FIREBASE_ADS_CONFIG_KEY

/**
 * Set by registerFirebaseRemoteConfigDefaults even when blank, and read back by
 * applyDefaultAdConfig.
 */
var defaultAdConfigJson: String? = null
/**
 * Set to true on a successful apply and never reset to false in this file.
 */
var isRemoteConfigLoaded = false
/**
 * A null, zero or negative splashTime falls back to 13.
 */
fun getSplashTime(): Int {
    return remoteRoot?.splashTime?.takeIf { it > 0 }?:13
}
val validAdTypes = setOf(
    BANNER_AD,
    COLLAPSIBLE_BANNER_AD,
    NATIVE_AD,
    INTER_AD,
    REWARDED_AD,
    REWARDED_INTERSTITIAL_AD,
    APP_OPEN_AD
)

/**
 * equals on a nullable receiver returns false for a null root or region, so the fallback is used
 * only if evaluation throws.
 */
fun isRegionRussia(fallback: Boolean = false): Boolean = runCatching {
    remoteRoot?.region.equals("ru",true)
}.getOrElse { fallback }

/**
 * Replays the stored default JSON; returns false without touching any state when nothing non-blank
 * was registered.
 */
fun applyDefaultAdConfig(): Boolean {
    val json = defaultAdConfigJson?.trim().orEmpty()
    if (json.isEmpty()) {
        Log.w(TAG, "No default ad config JSON set; call loadJsonConfig() first")
        return false
    }
    Log.d(TAG, "Applying default ad config (Firebase fallback)")
    return applyRemoteConfigJson(json)
}

private fun fetchRemoteJson(): String = FirebaseRemoteConfig.getInstance().getString(FIREBASE_ADS_CONFIG_KEY)

/**
 * Reads the key currently named by FIREBASE_ADS_CONFIG_KEY; an empty or whitespace-only value
 * returns false and leaves the previously applied config in place.
 */
fun applyFetchedFirebaseRemoteConfig(): Boolean {
    val json = fetchRemoteJson().trim()
    if (json.isEmpty()) {
        Log.w(
            TAG,
            "Firebase RC key '${FIREBASE_ADS_CONFIG_KEY}' is empty. Add this String parameter in Firebase Console " +
                "with your ads JSON, or call loadJsonConfig() first to register defaults.",
        )
        return false
    }
    return applyRemoteConfigJson(json).also { applied ->
        if (applied) {
            Log.d(
                TAG,
                "Applied Firebase RC (${json.length} chars) key=${FIREBASE_ADS_CONFIG_KEY} " +
                    "remoteVN=${remoteRoot?.remoteVN} remoteVC=${remoteRoot?.remoteVC}",
            )
        }
    }
}

/**
 * Defaults are registered under the key value at call time, so changing FIREBASE_ADS_CONFIG_KEY
 * afterwards makes getString read a key without this default.
 */
fun registerFirebaseRemoteConfigDefaults(json: String) {
    defaultAdConfigJson = json
    if (json.isBlank()) return
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    remoteConfig.setDefaultsAsync(mapOf(FIREBASE_ADS_CONFIG_KEY to json))
        .addOnCompleteListener {
            Log.d(TAG, "Firebase RC defaults registered for $FIREBASE_ADS_CONFIG_KEY")
        }
}

/**
 * On success the root is replaced, adConfigs is cleared before mapConfig rebuilds it, the loaded
 * flag is set and the dynamic registry is cleared. An empty entry list or any exception clears
 * adConfigs and returns false.
 */
fun applyRemoteConfigJson(json: String?): Boolean {
    if (json.isNullOrBlank()) return false
    return try {
        Log.d(TAG, "Applying remote JSON")
        val parsedRoot = Gson().fromJson(json, RemoteConfigRoot::class.java)
        // A non-empty "ads" array wins; otherwise entries are read by key. For example,
        // {"splashTime":10,"b_home":{"adType":"b_001"}} yields one entry named "b_home".
        val adEntries = parsedRoot.ads?.takeIf { it.isNotEmpty() } ?: parseKeyedRemoteConfigs(json)
        if (adEntries.isEmpty()) {
            AdConfig.adConfigs = null
            return false
        }
        remoteRoot = parsedRoot
        AdConfig.adConfigs = null
        AdConfig().mapConfig(adEntries, parsedRoot.consentSettings, parsedRoot.adThemeSettings)

        isRemoteConfigLoaded = true
        DynamicAdConfigManager.clearRegistry()
        true
    } catch (e: Exception) {
        Log.e(TAG, "Parsing error: ${e.message}")
        AdConfig.adConfigs = null
        false
    }
}

// Top-level entries that are not themselves ad configs are skipped; the rest are keyed by ad name.
private fun parseKeyedRemoteConfigs(json: String): List<RemoteAdConfig> {
    // Only object-valued entries outside this set become ad configs, so scalar settings such as
    // splashTime are skipped by the isJsonObject check as well.
    val remoteRootOnlyKeys = setOf(
        "remoteVN",
        "remoteVC",
        "splashTime",
        "ads",
        "consentSettings",
        "adThemeSettings"
    )
    val gson = Gson()
    return JsonParser.parseString(json).asJsonObject
        .entrySet()
        .filter { (key, value) -> key !in remoteRootOnlyKeys && value.isJsonObject }
        .map { (key, value) ->
            val item = value.asJsonObject
            // An explicit adName inside the object takes precedence over the JSON key.
            if (!item.has("adName")) item.addProperty("adName", key)
            gson.fromJson(item, RemoteAdConfig::class.java)
        }
}

fun getConsentTime(): Long
{
    // Seconds; a missing or non-positive maxConsentTimerSeconds gives 6.
    return remoteRoot?.consentSettings?.maxConsentTimerSeconds?.takeIf { it > 0} ?: 6
}

fun getMappedAdConfigByName(adName: String): AdConfig? {
    // Returns the first config whose adName matches, or null when none matches or no config has
    // been applied.
    return AdConfig.adConfigs?.find { it.adName == adName }
}

/**
 * Only these four layout codes map to a size; null or any other string gives null.
 */
fun String?.toAdSize(): AdSize? {
    return when(this) {
        "b_s_031" -> AdSize.BANNER
        "b_l_032" -> AdSize.LARGE_BANNER
        "b_mr_033" -> AdSize.MEDIUM_RECTANGLE
        "b_f_034" -> AdSize.FULL_BANNER
        else -> null
    }
}

/**
 * An unknown key makes valueOf throw, so manager is null and, like any unlisted constant, resolves
 * to NATIVE_AD.
 */
private fun resolvePresetAdType(defaultKey: String): String {
    val manager = runCatching { AdConfigManager.valueOf(defaultKey) }.getOrNull()
    return when (manager) {
        AdConfigManager.BANNER_AD -> BANNER_AD
        AdConfigManager.COLLAPSIBLE_BANNER_AD -> COLLAPSIBLE_BANNER_AD
        AdConfigManager.INTER_AD,
        AdConfigManager.NEW_INTER_AD,
        AdConfigManager.SPLASH_INTER_AD,
        AdConfigManager.INTER_AD_X,
        AdConfigManager.MAIN_INTER_AD -> INTER_AD
        AdConfigManager.REWARDED_AD -> REWARDED_AD
        AdConfigManager.REWARDED_INTERSTITIAL_AD -> REWARDED_INTERSTITIAL_AD
        AdConfigManager.APP_OPEN_AD,
        AdConfigManager.APP_LEVEL_OPEN_AD -> APP_OPEN_AD
        else -> NATIVE_AD
    }
}

fun resolveDefaultAdConfig(defaultKey: String): AdConfig? {
    return runCatching {
        // Works on copy() so the assignments below change only the returned config, not the enum
        // constant's adConfig; an unknown key makes the whole call return null.
        val config = AdConfigManager.valueOf(defaultKey).adConfig.copy()
        if (config.adName.isBlank()) {
            config.adName = defaultKey
        }
        if (config.adType.isBlank() || config.adType !in validAdTypes) {
            config.adType = resolvePresetAdType(defaultKey)
        }
        config
    }.getOrNull()
}

fun resolveAdTypeWithFallback(adType: String?, adName: String): String {
    if (!adType.isNullOrBlank() && adType in validAdTypes) return adType
    // The preset's adType is returned without checking it against validAdTypes; an unknown adName
    // gives an empty string.
    return runCatching { AdConfigManager.valueOf(adName).adConfig.adType }.getOrElse { "" }
}

 /**
  * With triggerLoadCount 5, a count of -5 gives 1, -2 gives 5-2+1=4, and 3 stays 3. A null count
  * gives 0, and a trigger of 0 returns the count unchanged even when it is negative.
  */
 fun resolveLoadOnCount(count: Long?, triggerLoadCount: Long) : Long{
    var loadOnCount = count ?: 0L
    if (triggerLoadCount != 0L && count != null) {
        loadOnCount =
            if (count < 0 && Math.abs(count) == triggerLoadCount) {
                1
            } else if (loadOnCount < 0) {
                triggerLoadCount+loadOnCount+1
            } else {
                loadOnCount
            }
    }
    Log.d(TAG, "resolveLoadOnCount => $loadOnCount")
    return loadOnCount
}

 /**
  * Builds an AdConfig directly from the remote entry and marks it with fallbackAd = true and no
  * nested fallbackConfig. Missing fields get empty strings, false or zero, except isAdShow, which
  * defaults to true.
  */
 fun mapFallback(config: RemoteAdConfig) : AdConfig{
    return AdConfig().apply {
        adName = config.adName ?: ""
        adId = config.adId ?:""
        adIdYandex = config.adIdYandex?:""
        isAdShow = config.isAdShow?:true
        adType = config.adType ?: ""
        placement = config.placement ?: ""
        // A null layout keeps AdConfig's own default value.
        adLayoutType = config.adLayoutType ?: adLayoutType
        // The nested behavior flag is preferred over the flat isShowLoadingBeforeAd field.
        showLoadingBeforeAd = config.behavior?.showLoaderBeforeAd ?: config.isShowLoadingBeforeAd ?: false
        isAdLoadAgain = config.refreshConfig?.isAdLoadAgain ?: false
        reloadAdOnAdClick = config.reloadConfig?.onClick ?: false
        reloadAdOnImpression = config.reloadConfig?.onImpression ?: false
        fullScreenAdCount = config.limits?.fullScreenAdCount ?: 0
        fullScreenAdLoadOnCount = config.limits?.fullScreenAdLoadOnCount ?: 0L
        fullScreenAdSessionCount = config.limits?.fullScreenAdSessionCount ?: 0L
        if (adType == NATIVE_AD) {
            nativeAdLayout = NativeAdLayout.fromValue(config.adLayoutType).layoutId
        }
        // Only the plain banner type gets a size here; collapsible banners keep whatever
        // bannerAdSize AdConfig defaults to.
        if (adType == BANNER_AD) {
            bannerAdSize = config.adLayoutType?.toAdSize()
        }
        remoteBehaviorReusable = config.behavior?.reusable
        remoteBehaviorReusableType = config.behavior?.reusableType
        remoteShowOnBackPress = config.behavior?.showOnBackPress
        fullScreenAdLoadingLayout = config.behavior?.fullScreenAdLoadingLayout
        remoteRefreshTimeInSeconds = config.refreshConfig?.timeInSeconds
        remoteRequestLoadControl = config.trigger?.requestLoadControl
        remoteRewardCredits = config.reward?.credits
        remoteMaxLoadTimeSeconds = config.behavior?.maxLoadTimeSeconds
        remoteLoadRequestType = config.behavior?.loadRequestType
        iapKey = config.iapControl?.key ?: ""
        iapType = config.iapControl?.type ?: ""
        iapShow = config.iapControl?.show?: false
        fallbackAd = true
        fallbackConfig = null
    }
}

 /**
  * An applied remote config with this name wins; otherwise the AdConfigManager preset is used, or
  * null when neither exists.
  */
 fun resolveRemoteConfigByKey(key: String): AdConfig? {
    val remote = getMappedAdConfigByName(key)
    if (remote == null) {
        return resolveDefaultAdConfig(key)
    }
    return remote
}
