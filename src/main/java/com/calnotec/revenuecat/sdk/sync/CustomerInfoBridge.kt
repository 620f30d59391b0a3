package com.calnotec.revenuecat.sdk.sync

import android.content.Context
import com.calnotec.revenuecat.sdk.paywall.RevenueCatManager
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import timber.log.Timber

/**
 * Listener de Android para actualizaciones y reconciliación inicial de CustomerInfo
 * en el paywall de RevenueCat.
 *
 * Se conecta tras la inicialización del SDK y:
 * 1. Sincroniza entitlements cached de inmediato.
 * 2. Escucha actualizaciones remotas del SDK.
 * 3. Solicita CustomerInfo fresco una vez al arranque.
 */
internal class CustomerInfoBridge(
    private val statusRepository: StatusRepository,
) {
    @Volatile
    private var attached = false

    /** Adjunta el bridge al callback de CustomerInfo y dispara la reconciliación inicial (no-op si ya está adjuntado). */
    fun attach(context: Context) {
        // Returns without setting attached when the SDK isn't initialized, so a later call can
        // still attach.
        if (attached || !RevenueCatManager.initialized) return
        attached = true
        // The listener outlives this call, so it captures the application context rather than the
        // caller's.
        val appContext = context.applicationContext
        // Local entitlements load before the listener and fetch are registered, so callers see
        // cached state straight away.
        statusRepository.hydrateActiveEntitlements(appContext)

        val purchases = RevenueCatManager.purchases()
        purchases.updatedCustomerInfoListener = UpdatedCustomerInfoListener { info ->
            Timber.d("[CustomerInfoBridge] remote update")
            statusRepository.sync(appContext, info, SyncSource.REMOTE_UPDATE)
        }
        // A failed startup fetch is only logged. State stays as hydrated until a remote update
        // arrives.
        purchases.getCustomerInfoWith(
            onError = { error ->
                Timber.w("Startup CustomerInfo failed: %s", error.message)
            },
            onSuccess = { info ->
                statusRepository.sync(appContext, info, SyncSource.STARTUP)
            },
        )
    }
}
