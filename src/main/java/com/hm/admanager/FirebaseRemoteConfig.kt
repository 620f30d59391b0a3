/*
 * Provides the Firebase Remote Config values that gate ads and runs the startup sequence that
 * loads them. initFirebaseRemoteConfig chains three asynchronous steps: it applies settings with
 * no minimum fetch interval, registers the local default JSON for the ads key, then fetches and
 * activates. A main-thread timeout races the fetch. A local finish function, guarded by the
 * settled flag, reports one outcome: whichever of timeout, failure or success comes first decides
 * whether applyDefaultAdConfig runs and what onComplete receives. isRemoteShowAd and
 * remoteCountShowAd read the activated values afterwards.
 */
package com.hm.admanager

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.hm.admanagerx.FIREBASE_ADS_CONFIG_KEY
import com.hm.admanagerx.applyDefaultAdConfig
import com.hm.admanagerx.applyFetchedFirebaseRemoteConfig
import com.hm.admanagerx.getDefaultAdConfigJson
import com.hm.admanagerx.printIt

const val TAG = "FirebaseRemoteConfig"

/** How long to wait for the Firebase RC fetch before falling back to the default ad config. */
internal const val REMOTE_CONFIG_FETCH_TIMEOUT_MS = 7_000L

/**
 * A null map counts as missing for every key.
 */
var configMap: Map<String, Any>? = null

/**
 * True when the key is absent from configMap or maps to null.
 */
fun checkDefaultConfigValue(key: String): Boolean {
    val eventValue = configMap?.get(key)
    return eventValue == null
}


/**
 * A key missing from configMap shows the ad; otherwise Firebase's boolean value for it decides.
 */
fun isRemoteShowAd(adRemoteConfigKey: String): Boolean {
    if (checkDefaultConfigValue(adRemoteConfigKey))
        return true
    return FirebaseRemoteConfig.getInstance().getBoolean(adRemoteConfigKey)
}

/**
 * Reads Firebase directly, with no configMap check.
 */
fun remoteCountShowAd(adRemoteConfigKey: String): Long {
    return FirebaseRemoteConfig.getInstance().getLong(adRemoteConfigKey)
}

/**
 * Fetches Remote Config from Firebase servers. If fetch fails, times out or yields
 * no valid config, the default ad config is applied.
 * When Firebase returns the ads config key, it overrides the default.
 */
fun initFirebaseRemoteConfig(
    timeoutMillis: Long = REMOTE_CONFIG_FETCH_TIMEOUT_MS,
    onComplete: ((success: Boolean) -> Unit)? = null
) {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val config = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(0)
        .build()
    val mainHandler = Handler(Looper.getMainLooper())
    // Shared by the timeout, the fetch listener and finish, so the first outcome wins and later
    // ones are dropped.
    var settled = false

    fun finish(success: Boolean, fallback: Boolean) {
        if (settled) return
        settled = true
        // Clears the pending timeout, and every other message on this handler, so it cannot fire
        // after the outcome is settled.
        mainHandler.removeCallbacksAndMessages(null)
        if (fallback) applyDefaultAdConfig()
        "remote fetch success=$success fallback=$fallback".printIt()
        onComplete?.invoke(success)
    }

    fun startFetch() {
        val timeoutRunnable = Runnable {
            Log.w(TAG, "Fetch timed out after ${timeoutMillis}ms, keeping default ad config")
            finish(success = false, fallback = true)
        }
        // The timer starts only when the fetch begins, so the settings and defaults steps do not
        // count against timeoutMillis.
        mainHandler.postDelayed(timeoutRunnable, timeoutMillis)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (settled) return@addOnCompleteListener
                mainHandler.removeCallbacks(timeoutRunnable)
                if (!task.isSuccessful) {
                    Log.e(TAG, "fetchAndActivate failed: ${task.exception?.message}")
                    finish(success = false, fallback = true)
                    return@addOnCompleteListener
                }

                // false means fetchAndActivate activated no newer values; the earlier activated or
                // default values are still read.
                val activatedFromServer = task.result == true
                val applied = applyFetchedFirebaseRemoteConfig()

                // Both applied branches report success and differ only in their log. Otherwise,
                // finish applies the default ad config.
                when {
                    applied && activatedFromServer -> {
                        Log.i(
                            TAG,
                            "Remote config fetched and applied from Firebase server (key=$FIREBASE_ADS_CONFIG_KEY)"
                        )
                        finish(success = true, fallback = false)
                    }

                    applied && !activatedFromServer -> {
                        Log.i(
                            TAG,
                            "Remote config applied (activatedFromServer=$activatedFromServer, key=$FIREBASE_ADS_CONFIG_KEY). " +
                                "If values look stale, publish RC in Console and cold-start the app."
                        )
                        finish(success = true, fallback = false)
                    }

                    else -> {
                        Log.w(TAG, "Remote config empty or invalid after fetch, using default ad config")
                        finish(success = false, fallback = true)
                    }
                }
            }
    }

    fun ensureDefaultsThenFetch() {
        val localDefault = getDefaultAdConfigJson()?.trim()
        // A blank or missing local JSON skips setDefaultsAsync, so the fetch runs with no in-app
        // default for the ads key.
        if (!localDefault.isNullOrEmpty()) {
            remoteConfig.setDefaultsAsync(mapOf(FIREBASE_ADS_CONFIG_KEY to localDefault))
                .addOnCompleteListener { startFetch() }
        } else {
            Log.w(TAG, "loadJsonConfig() not called — Firebase RC defaults not set")
            startFetch()
        }
    }

    // First step of the chain; each listener starts the next step.
    remoteConfig.setConfigSettingsAsync(config)
        .addOnCompleteListener { ensureDefaultsThenFetch() }
}
