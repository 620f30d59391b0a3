/*
 * Maps each PresentationMode to the presenter that shows a paywall in that mode. It uses the
 * presenters passed in, or by default newly built fullscreen, dialog and footer presenters.
 */
package com.calnotec.revenuecat.sdk.paywall.presenter

import com.calnotec.revenuecat.sdk.api.PresentationMode

internal class DefaultPaywallPresenterRegistry(
    private val fullscreen: PaywallPresenter = FullscreenActivityPresenter(),
    private val dialog: PaywallPresenter = DialogPaywallPresenter(),
    private val footer: PaywallPresenter = FooterPaywallPresenter(),
    /** Null when no native presenter is installed; NATIVE mode then uses [NativePresenterNotInstalledPresenter]. */
    private val nativePresenter: PaywallPresenter? = null,
) : PaywallPresenterRegistry {
    override fun presenterFor(mode: PresentationMode): PaywallPresenter = when (mode) {
        PresentationMode.FULLSCREEN -> fullscreen
        PresentationMode.DIALOG -> dialog
        PresentationMode.FOOTER -> footer
        // With no native presenter supplied, NATIVE falls back to
        // NativePresenterNotInstalledPresenter instead of failing the lookup.
        PresentationMode.NATIVE -> nativePresenter ?: NativePresenterNotInstalledPresenter
    }
}
