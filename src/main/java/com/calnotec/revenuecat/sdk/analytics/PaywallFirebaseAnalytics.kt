package com.calnotec.revenuecat.sdk.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

/**
 * Logs paywall events to Firebase Analytics.
 *
 * Availability is checked on every call: if Firebase isn't initialized (no google-services.json
 * → no project configured), the call is skipped and the event is logged to logcat only.
 */
object PaywallFirebaseAnalytics {

    const val TAG = "RcPaywallAnalytics"

    /**
     * Never throws for a missing Firebase project or a failing logEvent; both cases end in a
     * warning log.
     */
    fun logEvent(context: Context, eventName: String, params: Map<String, Any?>) {
        // Checked on every call rather than cached, so an app initialized later starts receiving
        // events without a restart.
        if (FirebaseApp.getApps(context).isEmpty()) {
            Timber.tag(TAG).w("firebaseAvailable=false event=%s params=%s — no Firebase project configured (google-services.json missing); event NOT sent", eventName, params)
            return
        }
        // runCatching keeps an analytics failure from propagating into the paywall flow.
        runCatching {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, params.toBundle())
        }.onSuccess {
            Timber.tag(TAG).d("firebaseAvailable=true event=%s params=%s — sent", eventName, params)
        }.onFailure {
            Timber.tag(TAG).w(it, "firebaseAvailable=true event=%s — logEvent failed", eventName)
        }
    }

    /**
     * Only String, Int, Long, Double and Boolean keep their type. Any other value is stored as its
     * toString(), so a Float 1.5f arrives as the string "1.5".
     */
    fun Map<String, Any?>.toBundle(): Bundle = Bundle().apply {
        forEach { (key, value) ->
            when (value) {
                // A null value leaves the key out of the Bundle entirely instead of storing it as
                // null.
                null -> Unit
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Double -> putDouble(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }
    }
}
