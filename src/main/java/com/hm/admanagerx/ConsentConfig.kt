/*
 * Decides whether consent should be gathered from premium state, the remote consent settings and
 * an optional country allow-list matched against the device country.
 */
package com.hm.admanagerx

import android.content.Context
import android.telephony.TelephonyManager

/** Resolves [ConsentSettings] from the active remote config. */
fun getConsentSettings(): ConsentSettings? = remoteRoot?.consentSettings

fun Context.isInConsentGeoRegion(settings: ConsentSettings): Boolean {
    val allowed = settings.geoControl?.countries
        ?.map { it.normalizeCountryCode() }
        ?.filter { it.isNotEmpty() }
        ?.toSet()
        .orEmpty()

    // An empty or missing allow-list puts every device in the region; for example countries ["uk",
    // " us "] becomes {GB, US}.
    if (allowed.isEmpty()) return true

    val deviceCountry = resolveDeviceCountryCode().normalizeCountryCode()
    // If no device country can be found, the result is false whenever an allow-list exists.
    return deviceCountry.isNotEmpty() && allowed.contains(deviceCountry)
}

/**
 * Trims and uppercases, then maps UK to GB so "uk" and "GB" compare equal.
 */
internal fun String.normalizeCountryCode(): String {
    val code = trim().uppercase()
    return when (code) {
        "UK" -> "GB"
        else -> code
    }
}

/**
 * Takes the first configured locale, falling back to the deprecated single locale; a null country
 * becomes an empty string.
 */
internal fun Context.readLocaleCountryCode(): String {
    val locales = resources.configuration.locales
    if (locales.size() > 0) {
        return locales.get(0).country ?: ""
    }
    @Suppress("DEPRECATION")
    return resources.configuration.locale.country ?: ""
}

/**
 * Any exception yields null, and only two-character ISO values are accepted, so callers fall back
 * to the locale.
 */
internal fun Context.readTelephonyCountryCode(): String? = runCatching {
    val manager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return@runCatching null
    manager.simCountryIso?.takeIf { it.length == 2 }?.let { return@runCatching it }
    if (manager.phoneType == TelephonyManager.PHONE_TYPE_CDMA) return@runCatching null
    manager.networkCountryIso?.takeIf { it.length == 2 }
}.getOrNull()

/**
 * Device country for consent geo-targeting.
 * Priority: SIM country → network country (not on CDMA) → locale country.
 */
internal fun Context.resolveDeviceCountryCode(): String =
    readTelephonyCountryCode() ?: readLocaleCountryCode()

/**
 * True when consent should be gathered.
 * False for premium, remove-ads, missing consent settings, or `shouldLoad = false`.
 */
fun shouldGatherConsent(context: Context): Boolean {
    if (isPremium(context) || isRemoveAds(context)) return false

    val settings = getConsentSettings() ?: return false
    if (settings.shouldLoad == false) return false
    // Geo filtering applies only when enabled is explicitly true; a null value gathers consent
    // everywhere.
    if (settings.geoControl?.enabled == true) {
        return context.isInConsentGeoRegion(settings)
    }
    return true
}
