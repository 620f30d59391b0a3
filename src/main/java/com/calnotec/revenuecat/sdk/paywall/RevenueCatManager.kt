/*
 * Configures the RevenueCat Purchases singleton once and controls access to it. Each init call
 * first applies an optional log level. It then stops if already initialized, reuses an instance
 * the host app already configured, or configures a new one with the application context. Both
 * non-skipping paths mark the manager initialized and start an offerings prefetch, and purchases()
 * refuses to run before that.
 */
package com.calnotec.revenuecat.sdk.paywall

import android.app.Application
import android.content.Context
import com.calnotec.revenuecat.sdk.offerings.OfferingsProvider
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import timber.log.Timber

internal object RevenueCatManager {

    @Volatile private var apiKey: String? = null
    @Volatile var initialized = false
        private set

    fun init(
        context: Context,
        apiKey: String,
        offeringsProvider: OfferingsProvider,
        level: LogLevel? = null,
    ) {
        // Applied before the initialized check, so a repeat call can still change the log level.
        if(level!=null){Purchases.logLevel=level}
        if (initialized) {
            Timber.d("[RevenueCatManager] already initialized \u2014 skipping")
            return
        }
        this.apiKey = apiKey
        // When the host app has already configured Purchases, it is not configured a second time;
        // the existing shared instance is reused.
        if (Purchases.isConfigured) {
            Timber.d("[RevenueCatManager] Purchases already configured by host \u2014 reusing")
            initialized = true
            offeringsProvider.prefetch()
            return
        }
        Purchases.configure(
            PurchasesConfiguration.Builder(context.applicationContext, apiKey).build(),
        )
        initialized = true
        offeringsProvider.prefetch()
        Timber.d("[RevenueCatManager] initialized")
    }

    fun isInitialized(): Boolean = initialized

    /**
     * Throws IllegalStateException with the message below until init has completed once.
     */
    fun purchases(): Purchases {
        check(initialized) {
            "RevenueCatManager: call RevenueCatSDK.Builder.setRevenueCatApiKey() first."
        }
        return Purchases.sharedInstance
    }

    /**
     * Does nothing when the application context is not an Application, so the paywall callbacks
     * are then never registered.
     */
    fun registerActivityCallbacksIfNeeded(context: Context) {
        (context.applicationContext as? android.app.Application)
            ?.let { RcPaywallActivityCallbacks.registerIfNeeded(it) }
    }

}
