/*
 * Sets up the Adjust SDK and passes custom events to it. Purchase, subscribe and restore calls
 * only write a log line because those events are sent server-to-server. init must run before
 * trackCustomEvent. The per-instance initialized flag turns repeat init calls into no-ops. An
 * optional callback receives attribution updates, and environmentForDebug returns "sandbox" or
 * "production" for the environment argument.
 */
package com.calnotec.revenuecat.sdk.attribution

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.calnotec.revenuecat.sdk.routing.AdjustAttributionConfig
import timber.log.Timber

/**
 * Adjust 속성 트래킹 구현체.
 *
 * 구매/구독/복원 이벤트는 S2S 로만 전송하므로 클라이언트에서는 로그만 남기고 건너뛴다.
 * [init] 안에서 [Adjust.initSdk] 를 호출한다.
 */
class AdjustAttributionProvider(
    private val appToken: String,
    private val eventConfig: AdjustAttributionConfig = AdjustAttributionConfig(),
    private val environment: String = "production",
    private val onAttributionChanged: ((AdjustAttribution) -> Unit)? = null,
) : AttributionProvider {
    override val isEnabled: Boolean = true

    /**
     * The flag is volatile so that a value set on one thread is seen by init calls on other
     * threads.
     */
    @Volatile
    private var initialized = false

    override fun init(context: Context) {
        // Returning early here keeps Adjust.initSdk from running a second time.
        if (initialized) return
        val config = AdjustConfig(
            context.applicationContext,
            appToken,
            environment,
        ).apply {
            setLogLevel(LogLevel.WARN)
            // The listener is registered only when a callback was supplied, and null attribution
            // values never reach that callback.
            onAttributionChanged?.let { callback ->
                setOnAttributionChangedListener { attribution ->
                    if (attribution != null) callback(attribution)
                }
            }
        }
        Adjust.initSdk(config)
        // The flag is set only after initSdk returns. If initSdk throws, the flag stays false and
        // a later init call tries again.
        initialized = true
        Timber.d("[Adjust] initialized env=%s", environment)
    }

    override fun trackPurchase(product: String?, price: Double?, currency: String?) {
        // S2S only
        Timber.d("[Adjust] skip client trackPurchase (S2S only) product=%s", product)
    }

    override fun trackSubscribe(product: String?) {
        // S2S only
        Timber.d("[Adjust] skip client trackSubscribe (S2S only) product=%s", product)
    }

    override fun trackRestore() {
        // S2S only
        Timber.d("[Adjust] skip client trackRestore (S2S only)")
    }

    override fun trackCustomEvent(eventToken: String, params: Map<String, String>) {
        // Blank tokens such as "" or "  " are ignored, so no event is sent without a token.
        if (eventToken.isBlank()) return
        val event = AdjustEvent(eventToken)
        // Each map entry becomes one callback parameter. An empty map sends the event with no
        // parameters.
        params.forEach { (key, value) -> event.addCallbackParameter(key, value) }
        Adjust.trackEvent(event)
    }

    companion object {
        /**
         * 디버그 빌드에서는 `sandbox`, 그 외에는 `production` 환경 문자열을 반환한다.
         */
        fun environmentForDebug(isDebug: Boolean): String =
            if (isDebug) "sandbox" else "production"
    }
}
