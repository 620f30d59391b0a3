/*
 * Maps each presentation mode to the PaywallPresenter that handles it.
 */
package com.calnotec.revenuecat.sdk.paywall.presenter

import com.calnotec.revenuecat.sdk.api.PresentationMode

/** Picks the presenter for a mode; a host may replace it through `Builder.overrideModules`. */
interface PaywallPresenterRegistry {
    fun presenterFor(mode: PresentationMode): PaywallPresenter
}
