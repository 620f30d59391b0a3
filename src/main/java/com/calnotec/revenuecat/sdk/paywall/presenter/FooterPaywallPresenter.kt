/*
 * Puts a footer-mode request, with the offering, routing entitlement, surface key, origin and both
 * callbacks, into PendingComposePaywall and shows the footer dialog under the returned id. The
 * dialog later reads the request back and reports outcomes through it.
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
 * Entry for [PresentationMode.FOOTER]. Renders rc's
 * OriginalTemplatePaywallFooterView inside the SDK's custom
 * [FooterPaywallDialogFragment].
 */
class FooterPaywallPresenter : PaywallPresenter {
  override val mode: PresentationMode = PresentationMode.FOOTER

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
      // The repository is resolved only when Koin is initialized, and a failed lookup becomes
      // null. Either way the dialog then skips syncing and still reports outcomes.
      val statusRepo =
          if (SdkKoin.isInitialized()) {
            runCatching { SdkKoin.getKoin().get<StatusRepository>() }.getOrNull()
          } else {
            null
          }
      // put returns the id that the dialog later uses to find this request.
      val requestId =
          PendingComposePaywall.put(
              PendingComposePaywall.Request(
                  offering = offering,
                  entitlementId = routing.entitlementId,
                  surfaceKey = surfaceKey,
                  origin = origin,
                  mode = PresentationMode.FOOTER,
                  statusRepository = statusRepo,
                  onOutcome = onOutcome,
                  onError = onError,
              )
          )
      FooterPaywallDialogFragment.show(activity, requestId)
    } catch (e: Exception) {
      // Exceptions thrown while building, storing or showing the request go to onError. Outcomes
      // arrive later, from the dialog.
      onError(e)
    }
  }
}
