/*
 * One presenter per mode takes a resolved offering, its surface routing and key, and the request
 * origin, then reports the result through exactly one callback: onOutcome for a finished paywall,
 * onError for a failure.
 */
package com.calnotec.revenuecat.sdk.paywall.presenter

import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.api.LaunchOrigin
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PresentationMode
import com.calnotec.revenuecat.sdk.routing.SurfaceRouting
import com.revenuecat.purchases.Offering

/** Shows a resolved offering in one [PresentationMode] and reports its outcome or error. */
interface PaywallPresenter {
    val mode: PresentationMode

    fun present(
        activity: FragmentActivity,
        offering: Offering,
        routing: SurfaceRouting,
        surfaceKey: String,
        origin: LaunchOrigin,
        onOutcome: (PaywallOutcome) -> Unit,
        onError: (Throwable) -> Unit,
    )
}
