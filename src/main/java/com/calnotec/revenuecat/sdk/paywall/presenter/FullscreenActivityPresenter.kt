/*
 * Runs fullscreen paywalls through a PaywallHostFragment attached to the activity. It gets or
 * attaches the host, gives the host a status repository when Koin can provide one, then calls
 * launch with the offering, the entitlement and background color from routing, the surface key,
 * the origin and the callbacks.
 */
package com.calnotec.revenuecat.sdk.paywall.presenter

import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.api.LaunchOrigin
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PresentationMode
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkError
import com.calnotec.revenuecat.sdk.di.SdkKoin
import com.calnotec.revenuecat.sdk.paywall.PaywallHostFragment
import com.calnotec.revenuecat.sdk.routing.SurfaceRouting
import com.calnotec.revenuecat.sdk.sync.StatusRepository
import com.revenuecat.purchases.Offering

/**
 * Entry for [PresentationMode.FULLSCREEN]. Activity getOrAttach pins the
 * host fragment to the activity.
 */
class FullscreenActivityPresenter : PaywallPresenter {
  override val mode: PresentationMode = PresentationMode.FULLSCREEN

  override fun present(
      activity: FragmentActivity,
      offering: Offering,
      routing: SurfaceRouting,
      surfaceKey: String,
      origin: LaunchOrigin,
      onOutcome: (PaywallOutcome) -> Unit,
      onError: (Throwable) -> Unit,
  ) {
    val host = PaywallHostFragment.getOrAttach(activity)
    // When no host can be attached, FragmentAttachFailed is reported and nothing is launched.
    if (host == null) {
      onError(RevenueCatSdkError.FragmentAttachFailed())
      return
    }
    // When Koin is not initialized, the host's existing statusRepository is left unchanged; a
    // failed lookup sets it to null.
    if (SdkKoin.isInitialized()) {
      host.statusRepository =
          runCatching { SdkKoin.getKoin().get<StatusRepository>() }
              .getOrNull()
    }
    // Unlike the footer presenter, this path passes routing.backgroundColor to the host.
    host.launch(
        offering = offering,
        entitlementId = routing.entitlementId,
        backgroundColor = routing.backgroundColor,
        surfaceKey = surfaceKey,
        origin = origin,
        presentationMode = PresentationMode.FULLSCREEN,
        onOutcome = onOutcome,
        onError = onError,
    )
  }
}
