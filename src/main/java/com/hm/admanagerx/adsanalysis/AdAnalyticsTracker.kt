/*
 * Keeps per-process counts of ad events in the shared companion map, keyed first by ad key and
 * then by event name. Every tracker for the same key adds to the same counts, and each track call
 * logs the new total through printIt.
 */
package com.hm.admanagerx.adsanalysis

import com.hm.admanagerx.printIt
import java.util.concurrent.ConcurrentHashMap

/** Counts the life events (request, load, show, ...) of the ad kept under [adKey]. */
class AdAnalyticsTracker(private val adKey: String) {

    fun trackAdRequest() = track("request")
    fun trackAdLoaded() = track("loaded")
    fun trackAdLoadFailed() = track("load_failed")
    fun trackAdImpression() = track("impression")
    fun trackAdClicked() = track("clicked")
    fun trackAdShow() = track("show")
    fun trackAdShowFailed() = track("show_failed")

    private fun track(event: String) {
        // merge starts an unseen event at 1 and otherwise adds 1, so the third load of one ad logs
        // "#3".
        val count = counts.getOrPut(adKey) { ConcurrentHashMap() }.merge(event, 1, Int::plus)
        printIt("$adKey $event #$count", TAG)
    }

    companion object {
        private const val TAG = "AdAnalyticsTracker"
        /** Event counts per ad key, for this process. */
        internal val counts = ConcurrentHashMap<String, ConcurrentHashMap<String, Int>>()
    }
}
