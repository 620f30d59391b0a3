/*
 * Stand-in for the Adjust SDK's Adjust (com.adjust.sdk:adjust-android is not on the class path here). Like the real
 * SDK it starts from a valid config (a 12-character app token) and drops events with a malformed token (not 6
 * characters); what it sends lands in [Server], the Adjust backend, for a test to read.
 */
package com.adjust.sdk

object Adjust {
    /** The Adjust backend this stand-in reports to. */
    object Server {
        val events: MutableList<AdjustEvent> = mutableListOf()
        val adRevenues: MutableList<AdjustAdRevenue> = mutableListOf()

        fun reset() {
            events.clear(); adRevenues.clear()
        }
    }

    private var config: AdjustConfig? = null

    @JvmStatic
    fun initSdk(config: AdjustConfig) {
        if (config.isValid) this.config = config
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        if (config != null && event.isValid) Server.events += event
    }

    @JvmStatic
    fun trackAdRevenue(adRevenue: AdjustAdRevenue) {
        if (config != null && adRevenue.source.isNotEmpty()) Server.adRevenues += adRevenue
    }
}
