package com.calnotec.revenuecat.sdk.di

import android.content.Context
import com.calnotec.revenuecat.sdk.attribution.AttributionProvider
import com.calnotec.revenuecat.sdk.identity.IdentityProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

/**
 * Process-global Koin container for the SDK. Built once via [init].
 *
 * [init] uses double-checked locking: the `@Volatile` field makes the written value visible to
 * other threads, and the synchronized block prevents double-initialization.
 */
internal object SdkKoin {
    @Volatile
    private var _koin: Koin? = null

    fun getKoin(): Koin = _koin
        ?: error("RevenueCatSDK not initialized. Call Builder.build() first.")

    /**
     * Only the first call's arguments take effect; later calls return without rebuilding, even
     * with different providers or modules.
     */
    fun init(
        context: Context,
        attribution: AttributionProvider,
        identity: IdentityProvider,
        overrideModules: List<Module> = emptyList(),
    ) {
        // Fast path: already initialized, return immediately without entering the lock.
        if (_koin != null) return
        // Slow path: double-checked locking ensures only one thread initializes, even under contention.
        synchronized(this) {
            // Second check: another thread may have finished initialization while this one waited
            // for the lock.
            if (_koin != null) return
            val app = koinApplication {
                // The application context keeps the process-wide container from holding on to an
                // Activity.
                androidContext(context.applicationContext)
                // Overrides are allowed only when callers actually supply override modules.
                if (overrideModules.isNotEmpty()) allowOverride(true)
                modules(coreModule(attribution, identity))
                // Override modules load after the core module so their definitions replace the
                // core ones.
                if (overrideModules.isNotEmpty()) modules(overrideModules)
            }
            // The field is assigned only after the container is fully built, so the fast path
            // never sees a partly configured one.
            _koin = app.koin
        }
    }

    fun isInitialized(): Boolean = _koin != null
}
