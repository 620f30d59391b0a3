/*
 * Stand-in for Adjust's `Adjust` (com.adjust:adjust-android), an attribution service: the members the project calls.
 * initSdk starts a session: the service gives this install an adid and sends its attribution, which is organic here
 * (there is no campaign click for this device). Events are kept in [trackedEvents] as the service would receive them.
 */
package com.adjust.sdk

import android.os.Handler
import android.os.Looper
import java.util.UUID

object Adjust {
    private val main = Handler(Looper.getMainLooper())

    @Volatile private var adid: String? = null

    /** Events the service received, oldest first. */
    val trackedEvents: MutableList<AdjustEvent> = mutableListOf()

    @JvmStatic
    fun initSdk(config: AdjustConfig) {
        if (adid != null) return
        val id = UUID.randomUUID().toString().replace("-", "")
        main.post {
            adid = id
            config.onAttributionChangedListener?.onAttributionChanged(AdjustAttribution().apply { network = "Organic" })
        }
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        synchronized(trackedEvents) { trackedEvents += event }
    }

    /** Answers on the main thread; null until the first session has an adid. */
    @JvmStatic
    fun getAdid(listener: OnAdidReadListener) {
        main.post { listener.onAdidRead(adid) }
    }
}
