/*
 * Shows a paywall in DIALOG mode by storing the offering, routing data and callbacks in
 * PendingComposePaywall. It then hands ComposePaywallDialogFragment only the id that put returns.
 * Any exception thrown along the way is passed to onError instead of reaching the caller.
 */
package com.calnotec.revenuecat.sdk.paywall.presenter

import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.api.LaunchOrigin
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PresentationMode
import com.calnotec.revenuecat.sdk.di.SdkKoin
import com.calnotec.revenuecat.sdk.routing.SurfaceRouting
import com.calnotec.revenuecat.sdk.sync.StatusRepository
import com.revenuecat.purchases.Offering

/**
 * Presents the paywall as a sheet-style Compose dialog (not full-screen). The [StatusRepository]
 * is resolved from Koin when the SDK's Koin is initialized, otherwise it is null.
 */
internal class DialogPaywallPresenter : PaywallPresenter {
    override val mode: PresentationMode = PresentationMode.DIALOG

    override fun present(
        activity: FragmentActivity,
        offering: Offering,
        routing: SurfaceRouting,
        surfaceKey: String,
        origin: LaunchOrigin,
        onOutcome: (PaywallOutcome) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        try {
            // If Koin is uninitialized or cannot resolve a StatusRepository, repo is null rather
            // than an exception, so the dialog still opens without it.
            val repo: StatusRepository? = if (SdkKoin.isInitialized()) {
                runCatching { SdkKoin.getKoin().get<StatusRepository>() }.getOrNull()
            } else {
                null
            }
            // The request is stored before show runs because the fragment is given nothing but
            // pendingId.
            val pendingId = PendingComposePaywall.put(
                PendingComposePaywall.Request(
                    offering = offering,
                    entitlementId = routing.entitlementId,
                    surfaceKey = surfaceKey,
                    origin = origin,
                    mode = PresentationMode.DIALOG,
                    statusRepository = repo,
                    onOutcome = onOutcome,
                    onError = onError,
                ),
            )
            ComposePaywallDialogFragment.show(activity, pendingId)
        } catch (e: Exception) {
            // Failures from resolving, storing or showing all arrive here as the same onError
            // call.
            onError(e)
        }
    }
}
