package com.calnotec.revenuecat.sdk.frequency

/**
 * High-level gate that combines [DisplayFrequencyManager]'s storage primitives into the
 * operations consumer apps need:
 *
 *  - [shouldShow] — read-only check.
 *  - [allowOrTrackMiss] — combined check + counter-increment. Returns `true` when the paywall
 *    should be shown; returns `false` and increments the counter for `N>0` when it should not.
 *  - [recordShown] — persists state after the paywall was shown.
 *  - [clearAll] — removes all per-device counters and timestamps.
 */
class PaywallFrequencyGate(private val manager: DisplayFrequencyManager) {

    /**
     * Returns `true` when the paywall for [featureKey] should be shown given [frequency].
     *
     * This is a pure read: timestamps are stored and counters cleared only by [recordShown],
     * which the caller must call when it proceeds to show the paywall. Misses are not counted;
     * use [allowOrTrackMiss] to check and count a miss in one call.
     */
    fun shouldShow(featureKey: String, frequency: Int): Boolean =
        manager.shouldDisplay(featureKey, frequency)

    /** Record that the paywall was shown for [featureKey]. Persists timestamp / clears counter. */
    fun recordShown(featureKey: String, frequency: Int) {
        // For -2 this stores the current time, for N > 0 it resets the counter to 0, and for every
        // other value it stores nothing.
        manager.recordDisplay(featureKey, frequency)
    }

    /**
     * Combined check + counter-increment that is safe to call in a single event.
     *
     * Returns `true` if [shouldShow] yields `true` for [featureKey]/[frequency], meaning the
     * paywall should be shown by the caller (who then **MUST** call [recordShown] after display).
     *
     * Returns `false` when [shouldShow] yields `false`; the method automatically calls
     * [DisplayFrequencyManager.incrementCounter] for `N > 0` frequencies so the caller does not
     * need to.
     */
    fun allowOrTrackMiss(featureKey: String, frequency: Int): Boolean {
        // A pass changes no state. Until recordShown runs, later checks keep passing.
        if (shouldShow(featureKey, frequency)) return true
        // Only N > 0 counts misses. For 0, -2 and other negatives a miss leaves storage unchanged,
        // and -1 never misses.
        if (frequency > 0) manager.incrementCounter(featureKey)
        return false
    }

    /** Clear all frequency state. */
    fun clearAll() {
        // Clears state for every feature in the shared preferences file, not only the ones checked
        // through this gate.
        manager.clearAll()
    }
}
