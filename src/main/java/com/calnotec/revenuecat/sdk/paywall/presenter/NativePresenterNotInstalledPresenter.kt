/*
 * Fills the native presentation mode when no override is installed. present never shows anything
 * or calls onOutcome, and uses only surfaceKey and onError.
 */
package com.calnotec.revenuecat.sdk.paywall.presenter

import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.api.LaunchOrigin
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PresentationMode
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkError
import com.calnotec.revenuecat.sdk.routing.SurfaceRouting
import com.revenuecat.purchases.Offering

/**
 * Default presenter for [PresentationMode.NATIVE]. It never shows a paywall;
 * it reports through `onError` that the native UI module's presenter is not
 * installed.
 */
object NativePresenterNotInstalledPresenter : PaywallPresenter {
  /**
   * Declares the native mode as the one this presenter serves.
   */
  override val mode: PresentationMode = PresentationMode.NATIVE

  override fun present(
      activity: FragmentActivity,
      offering: Offering,
      routing: SurfaceRouting,
      surfaceKey: String,
      origin: LaunchOrigin,
      onOutcome: (PaywallOutcome) -> Unit,
      onError: (Throwable) -> Unit,
  ) {
    // The message begins with the surface key; for a key "home" it reads "home
    // (presentation_mode=native requires …", which ties the error to the surface that was
    // requested.
    onError(
        RevenueCatSdkError.SurfaceNotConfigured(
            "$surfaceKey (presentation_mode=native requires the RevenueCatSDK-native-ui " +
                "module's PaywallPresenterRegistry override " +
                "— see Builder.overrideModules)"
        )
    )
  }
}
