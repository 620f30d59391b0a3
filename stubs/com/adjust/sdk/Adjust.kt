/*
 * Stand-in for Adjust's `Adjust` (com.adjust.sdk:adjust-android, an attribution service): the members the project
 * calls. initSdk starts a session from a config with an app token: the service gives this install an adid and sends
 * its attribution, which is organic here (there is no campaign click for this device). Events with a malformed token
 * (not 6 characters) are dropped, as the real SDK drops them; what it sends lands in [Server], the Adjust backend.
 */
package com.adjust.sdk

import android.os.Handler
import android.os.Looper
import java.util.UUID

object Adjust {
    /** The Adjust backend this stand-in reports to. */
    object Server {
        val events: MutableList<AdjustEvent> = mutableListOf()
        val adRevenues: MutableList<AdjustAdRevenue> = mutableListOf()

        fun reset() {
            events.clear(); adRevenues.clear()
        }
    }

    private val main = Handler(Looper.getMainLooper())

    private var config: AdjustConfig? = null

    @Volatile private var adid: String? = null

    @Volatile private var attribution: AdjustAttribution? = null

    /** getAttribution listeners asked before the first session had its attribution. */
    private val readers = mutableListOf<OnAttributionReadListener>()

    @JvmStatic
    fun initSdk(config: AdjustConfig) {
        if (config.appToken.isEmpty()) return
        this.config = config
        if (adid != null) return
        val id = UUID.randomUUID().toString().replace("-", "")
        main.post {
            adid = id
            val organic = AdjustAttribution().apply { network = "Organic" }
            attribution = organic
            config.onAttributionChangedListener?.onAttributionChanged(organic)
            readers.forEach { it.onAttributionRead(organic) }
            readers.clear()
        }
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        if (config != null && event.eventToken.length == 6) synchronized(Server.events) { Server.events += event }
    }

    @JvmStatic
    fun trackAdRevenue(adRevenue: AdjustAdRevenue) {
        if (config != null && adRevenue.source.isNotEmpty()) Server.adRevenues += adRevenue
    }

    /** Answers on the main thread; null until the first session has an adid. */
    @JvmStatic
    fun getAdid(listener: OnAdidReadListener) {
        main.post { listener.onAdidRead(adid) }
    }

    /** Answers on the main thread with this install's attribution, once the first session has it. */
    @JvmStatic
    fun getAttribution(listener: OnAttributionReadListener) {
        main.post { attribution?.let { listener.onAttributionRead(it) } ?: readers.add(listener) }
    }
}
