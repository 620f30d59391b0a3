package com.calnotec.revenuecat.sdk.frequency

import android.content.Context
import android.content.SharedPreferences

/**
 * Tracks per-feature paywall display frequency. Consumer apps supply an integer per feature-key
 * and call [shouldDisplay] before showing a paywall.
 *
 * The raw integer controls behaviour:
 * - **`0`**  — Disabled. Paywall is never shown.
 * - **`-1`** — Always. Paywall is shown on every access with no tracking.
 * - **`-2`** — Once per 24 h. Paywall is shown at most once per 24-hour window. Tracking is
 *              handled by this class; [clockMs] supplies the current time.
 * - **`N > 0`** — After every N events. The counter for a feature key is incremented by callers
 *              each time the paywall is *not* shown (e.g. via `PaywallFrequencyGate.allowOrTrackMiss`);
 *              when the counter reaches N the paywall is shown and [recordDisplay] resets the counter.
 */
class DisplayFrequencyManager(
    context: Context,
    private val clockMs: () -> Long = { System.currentTimeMillis() },
) {

    // Application context avoids keeping the caller's Activity alive; every instance shares this
    // one preferences file.
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Returns `true` if the paywall for [featureKey] should be shown given the configured [frequency].
     */
    fun shouldDisplay(featureKey: String, frequency: Int): Boolean = when {
        // Negative values other than -1 and -2 fall through to the final branch and behave like 0.
        frequency == 0 -> false
        frequency == -1 -> true
        frequency == -2 -> {
            // Keys are prefix plus feature key, e.g. "last_shown_timestamp_home". A missing entry
            // reads as 0, meaning never shown, so the first check passes.
            val lastShown = prefs.getLong("$KEY_LAST_SHOWN_TIMESTAMP$featureKey", 0L)
            // Example: shown at 1_000 ms, it passes again from 86_401_000 ms. If the clock moves
            // back before lastShown, the difference is negative and the check fails.
            if (lastShown == 0L) true
            else (clockMs() - lastShown) >= TWENTY_FOUR_HOURS_MS
        }
        frequency > 0 -> {
            // With N = 3 and a fresh counter, three misses raise it to 3 and the fourth check
            // passes.
            val counter = prefs.getInt("$KEY_EVENT_COUNTER$featureKey", 0)
            counter >= frequency
        }
        else -> false
    }

    /**
     * Call after showing a paywall for [featureKey] with the configured [frequency].
     * Applies the frequency semantics immediately (equivalent to [PaywallFrequencyGate.recordShown]).
     *
     * **Do not call this after [incrementCounter]** for the same feature in the same event —
     * the counter would be cleared before it can reach N, stalling the frequency forever.
     */
    fun recordDisplay(featureKey: String, frequency: Int) {
        val editor = prefs.edit()
        // For 0, -1 and other negatives nothing is written. apply updates the in-memory values
        // immediately and persists asynchronously.
        if (frequency == -2) {
            editor.putLong("$KEY_LAST_SHOWN_TIMESTAMP$featureKey", clockMs())
        }
        if (frequency > 0) {
            editor.putInt("$KEY_EVENT_COUNTER$featureKey", 0)
        }
        editor.apply()
    }

    /**
     * Increments the stored event counter for [featureKey].
     * Call each time the paywall is NOT shown for a feature that uses `N > 0` frequency.
     */
    fun incrementCounter(featureKey: String) {
        val current = prefs.getInt("$KEY_EVENT_COUNTER$featureKey", 0)
        prefs.edit().putInt("$KEY_EVENT_COUNTER$featureKey", current + 1).apply()
    }

    /**
     * Returns the current event counter for [featureKey].
     */
    fun eventCounter(featureKey: String): Int =
        prefs.getInt("$KEY_EVENT_COUNTER$featureKey", 0)

    /** Removes all persisted display-frequency data. */
    fun clearAll() {
        // Removes every key in this preferences file, covering all features' counters and
        // timestamps.
        prefs.edit().clear().apply()
    }

    companion object {
        const val PREFS_NAME = "revenuecat_sdk_frequency_prefs"
        const val KEY_EVENT_COUNTER = "event_counter_"
        const val KEY_LAST_SHOWN_TIMESTAMP = "last_shown_timestamp_"
        /**
         * 86_400_000 ms.
         */
        const val TWENTY_FOUR_HOURS_MS = 24L * 60 * 60 * 1_000
    }
}
