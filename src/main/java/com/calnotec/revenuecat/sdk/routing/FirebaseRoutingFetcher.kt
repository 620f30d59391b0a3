/*
 * Fetches a routing JSON string from Firebase Remote Config, with a bundled fallback from
 * RevenueCatSDK, and reports which JSON was used through callbacks. The key is the debug or
 * release key from RevenueCatSDK. The call applies the fetch settings, seeds the fallback as that
 * key's default, and then runs fetchAndActivate asynchronously. The success listener picks a JSON
 * string and, in some branches, passes it to RevenueCatSDK.updateRoutingConfig. Failures from the
 * task or from synchronous setup reach onError.
 */
package com.calnotec.revenuecat.sdk.routing

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.calnotec.revenuecat.sdk.RevenueCatSDK
import timber.log.Timber

object FirebaseRoutingFetcher {
    /**
     * key is the Remote Config key that was read, and activated is the Boolean that
     * fetchAndActivate returned. usedBundledFallback is true only when json holds the bundled
     * string rather than the fetched one.
     */
    data class Result(
        val key: String,
        val json: String,
        val activated: Boolean,
        val usedBundledFallback: Boolean = false,
    )

    /**
     * With the defaults, debug gives a minimum fetch interval of 0 so each call may reach the
     * server, while release gives 3600 seconds between fetches.
     */
    fun fetchAndApply(
        debug: Boolean = true,
        minimumFetchIntervalSeconds: Long =
            if (debug) 0L else 3600L,
        onSuccess: (Result) -> Unit = {},
        onError: (Exception) -> Unit = {},
    ) {
        val key = if (debug) RevenueCatSDK.remoteConfigDebugKey() else RevenueCatSDK.remoteConfigReleaseKey()
        val bundledFallback = RevenueCatSDK.bundledRoutingJsonFallback()

        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()

            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(minimumFetchIntervalSeconds)
                    .build(),
            )

            // Seed the bundled config as the default value for this key.
            if (bundledFallback != null) {
                // Once this default is seeded, getString(key) returns the bundled string when
                // there is no remote value for the key.
                remoteConfig.setDefaultsAsync(mapOf(key to bundledFallback))
            }

            remoteConfig.fetchAndActivate()
                .addOnSuccessListener { activated ->
                    val fetchedJson = remoteConfig.getString(key)

                    // Branch order matters: the testing override wins even over a non-blank
                    // fetched value, and the blank checks split on whether a fallback exists.
                    when {
                        RevenueCatSDK.isOverrideRemoteConfigForTesting() && bundledFallback != null -> {
                            // Remote values are intentionally ignored here; the bundled
                            // config stays active.
                            Timber.d("[RcRouting] overrideRemoteConfigForTesting=true — ignoring fetched value, keeping bundled")
                            onSuccess(Result(key, bundledFallback, activated, usedBundledFallback = true))
                        }
                        fetchedJson.isBlank() && bundledFallback != null -> {
                            Timber.w("[RcRouting] Firebase RC key '%s' is blank — keeping bundled routing config", key)
                            onSuccess(Result(key, bundledFallback, activated, usedBundledFallback = true))
                        }
                        // This branch is reached when the value is blank and there is no fallback,
                        // so the routing config is cleared with null and success is reported with
                        // the blank json.
                        fetchedJson.isBlank() -> {
                            Timber.w("[RcRouting] Firebase RC key '%s' is blank and no bundled config set", key)
                            RevenueCatSDK.updateRoutingConfig(null)
                            onSuccess(Result(key, fetchedJson, activated, usedBundledFallback = false))
                        }
                        else -> {
                            RevenueCatSDK.updateRoutingConfig(fetchedJson)
                            onSuccess(Result(key, fetchedJson, activated, usedBundledFallback = false))
                        }
                    }
                }
                .addOnFailureListener { error ->
                    Timber.e(
                        error,
                        "[RcRouting] fetch failed for key=%s",
                        key,
                    )
                    // On failure, updateRoutingConfig is not called, so the SDK keeps whatever
                    // config it already holds.
                    if (bundledFallback != null) {
                        Timber.w("[RcRouting] keeping bundled routing config after fetch failure")
                    }
                    onError(Exception(error.message, error))
                }
        } catch (t: Exception) {
            // Catches exceptions thrown synchronously, such as getInstance failing when no
            // FirebaseApp is initialized; these go to onError as they are, without being wrapped.
            onError(t)
        }
    }
}
