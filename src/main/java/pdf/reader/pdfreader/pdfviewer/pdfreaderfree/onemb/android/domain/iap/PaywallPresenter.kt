package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.iap

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.RevenueCatSDK
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkError
import com.calnotec.revenuecat.sdk.api.Surface
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.paywall.PaywallConfigRepository
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.paywall.PaywallProvider
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.iap.model.OnBoardingDestination
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads.AppOpenAdGate
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads.AppOpenAdSuppressReason
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads.applyPremiumPurchase

/**
 * Single entry point for paywalls: decides between native IAP ([IapLauncher]) and RevenueCat at
 * runtime from the provider configured in [PaywallConfigRepository].
 */
object PaywallPresenter {

    const val TAG = "PaywallPresenter"

    // <editor-fold defaultstate="collapsed" desc="Provider resolution">

    /** Resolves the configured [PaywallProvider] for one surface. */
    fun provider(entryPoint: IapEntryPoint): PaywallProvider =
        PaywallConfigRepository.providerFor(entryPoint)

    /** Returns true if this entry point is configured to use RevenueCat. */
    fun isRevenueCat(entryPoint: IapEntryPoint): Boolean =
        provider(entryPoint) == PaywallProvider.REVENUECAT

    /** Returns true if the exit-discount surface is configured to use RevenueCat. */
    fun isExitRevenueCat(): Boolean = PaywallConfigRepository.isExitRevenueCat()

    /** Returns true if the remove-ads surface is configured to use RevenueCat. */
    fun isRemoveAdsRevenueCat(): Boolean = PaywallConfigRepository.isRemoveAdsRevenueCat()

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="present() — single entry point">

    /**
     * Presents the paywall for [entryPoint]. Routes to RevenueCat overlay or native IAP based on
     * the configured provider. [onFinished] is only used on the RevenueCat path.
     */
    fun present(
        activity: FragmentActivity,
        entryPoint: IapEntryPoint,
        destination: OnBoardingDestination = PaywallVariantMapper.resolveDestination(entryPoint),
        fromOnboardingFlow: Boolean = false,
        fromOnboardingFlowB: Boolean = entryPoint == IapEntryPoint.SPLASH,
        onFinished: ((RcResult) -> Unit)? = null,
    ) {
        // Any provider other than REVENUECAT falls through to native IAP. On this branch
        // onFinished is never called.
        if (!isRevenueCat(entryPoint)) {
            IapLauncher.launch(activity, entryPoint, destination, fromOnboardingFlow, fromOnboardingFlowB)
            return
        }
        // A null onFinished becomes a no-op, so the RC path can always call it.
        showRevenueCat(activity, entryPoint, onFinished ?: {})
    }

    /**
     * Builds the native IAP [Intent] for [entryPoint] without launching it. Returns `null` when the
     * entry point is served by RevenueCat.
     */
    fun buildNativeIntentOrNull(
        activity: FragmentActivity,
        entryPoint: IapEntryPoint,
        destination: OnBoardingDestination = PaywallVariantMapper.resolveDestination(entryPoint),
        fromOnboardingFlow: Boolean = false,
        fromOnboardingFlowB: Boolean = entryPoint == IapEntryPoint.SPLASH,
    ): Intent? {
        // Uses the same routing test as present(), so a null here means present() would open
        // RevenueCat.
        if (isRevenueCat(entryPoint)) return null
        return IapLauncher.buildIntent(activity, entryPoint, destination, fromOnboardingFlow, fromOnboardingFlowB)
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="presentExitDiscount() — exit-interstitial routing">

    /**
     * Exit-discount gate: if the surface is native, runs [showNative]; otherwise presents the RC
     * [Surface.DISCOUNT_SCREEN] overlay.
     */
    fun presentExitDiscount(
        activity: FragmentActivity,
        showNative: () -> Unit,
        onFinished: ((RcResult) -> Unit)? = null,
    ) {
        // Uses the exit surface's own setting, not provider(entryPoint). onFinished is not called
        // on the native branch.
        if (!PaywallConfigRepository.isExitRevenueCat()) {
            showNative()
            return
        }
        showRevenueCatSurface(activity, Surface.DISCOUNT_SCREEN, "exit_discount", onFinished ?: {})
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="presentRemoveAds() — no-show no-op guard">

    /**
     * Remove-ads gate: if the surface is native, runs [showNative]; otherwise presents the RC
     * [Surface.REMOVE_ADS] overlay.
     */
    fun presentRemoveAds(
        activity: FragmentActivity,
        showNative: () -> Unit,
        onFinished: ((RcResult) -> Unit)? = null,
    ) {
        // Uses the remove-ads surface's own setting. onFinished is not called on the native
        // branch.
        if (!PaywallConfigRepository.isRemoveAdsRevenueCat()) {
            showNative()
            return
        }
        showRevenueCatSurface(activity, Surface.REMOVE_ADS, "remove_ads", onFinished ?: {})
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="RC overlay">

    fun showRevenueCat(
        activity: FragmentActivity,
        entryPoint: IapEntryPoint,
        onFinished: (RcResult) -> Unit,
    ) {
        // This is an exhaustive when with no else, so a new IapEntryPoint will not compile until
        // it is mapped here.
        val surface = when (entryPoint) {
            IapEntryPoint.SPLASH -> Surface.SPLASH
            IapEntryPoint.ONBOARDING -> Surface.ONBOARDING
            // CARDS reuses the Main paywall
            IapEntryPoint.MAIN, IapEntryPoint.CARDS -> Surface.MAIN
        }
        // CARDS is shown via showMainPaywall with its own surface key
        val isCards = entryPoint == IapEntryPoint.CARDS
        // surfaceName is only used in log lines. isCards overrides the MAIN surface choice made
        // above.
        showRevenueCatSurface(activity, surface, entryPoint.name, onFinished, isCards = isCards)
    }

    /**
     * Core RC presenter used by [showRevenueCat], [presentExitDiscount] and [presentRemoveAds].
     * Fail-closed on error or when the paywall is not displayed; [onFinished] fires at most once.
     *
     * @param isCards when true, presents via [RevenueCatSDK.showMainPaywall] with
     *   `surfaceKey = "pro_card_main_paywall"`.
     */
    fun showRevenueCatSurface(
        activity: FragmentActivity,
        surface: Surface,
        surfaceName: String,
        onFinished: (RcResult) -> Unit,
        isCards: Boolean = false,
    ) {
        // Returns before suppressing app-open ads, so nothing needs restoring on this path.
        if (!RevenueCatSDK.isRevenueCatEnabled) {
            // SDK not enabled: fail closed
            Log.w(TAG, "RC requested for $surfaceName but SDK not enabled — fail-closed")
            onFinished(RcResult(purchased = false, shown = false))
            return
        }
        // App-open ads stay suppressed while the paywall is up; finishOnce restores them.
        AppOpenAdGate.suppress(activity, AppOpenAdSuppressReason.Paywall)
        // The outcome callback, the error callback and the !displayed check below can each try to
        // finish. Only the first one notifies the caller and restores app-open ads.
        var settled = false
        fun finishOnce(result: RcResult) {
            if (settled) return
            settled = true
            AppOpenAdGate.restore(activity, AppOpenAdSuppressReason.Paywall)
            onFinished(result)
        }
        // Purchased, Restored and AlreadyOwned all grant premium before onFinished runs, so the
        // caller already sees premium applied.
        val dispatchOutcome: (PaywallOutcome) -> Unit = { outcome ->
            Log.i(TAG, "RC outcome surface=$surfaceName outcome=$outcome")
            when (outcome) {
                is PaywallOutcome.Purchased,
                is PaywallOutcome.Restored,
                is PaywallOutcome.AlreadyOwned,
                -> {
                    applyPremiumPurchase(activity)
                    finishOnce(RcResult(purchased = true, shown = true))
                }
                is PaywallOutcome.Dismissed,
                is PaywallOutcome.SkippedByFrequency,
                -> finishOnce(RcResult(purchased = false, shown = true))
            }
        }
        // DisplayGated restores ads but leaves settled false and skips onFinished. A later outcome
        // or the !displayed check can still finish.
        val dispatchError: (RevenueCatSdkError) -> Unit = { error ->
            Log.w(TAG, "RC error surface=$surfaceName: ${error.message}")
            if (error is RevenueCatSdkError.DisplayGated) {
                // Display gated: restore app-open ads without finishing.
                AppOpenAdGate.restore(activity, AppOpenAdSuppressReason.Paywall)
            } else {
                // Every other error finishes as not purchased and not shown.
                finishOnce(RcResult(purchased = false, shown = false))
            }
        }
        // If a callback already finished before show* returned, the finishOnce below does nothing.
        val displayed = when {
            // isCards is checked first, so CARDS uses showMainPaywall with its own surfaceKey
            // rather than the plain MAIN branch.
            isCards -> RevenueCatSDK.showMainPaywall(
                activity = activity,
                surfaceKey = "pro_card_main_paywall",
                onOutcome = dispatchOutcome,
                onError = dispatchError,
            )
            else -> when (surface) {
                // This is an exhaustive when over Surface with no else, so a new Surface value
                // needs its own branch here.
                Surface.ONBOARDING -> RevenueCatSDK.showOnboardingPaywall(
                    activity = activity,
                    onOutcome = dispatchOutcome,
                    onError = dispatchError,
                )
                Surface.SPLASH -> RevenueCatSDK.showSplashPaywall(
                    activity = activity,
                    onOutcome = dispatchOutcome,
                    onError = dispatchError,
                )
                Surface.MAIN -> RevenueCatSDK.showMainPaywall(
                    activity = activity,
                    onOutcome = dispatchOutcome,
                    onError = dispatchError,
                )
                // Remove-ads launcher.
                Surface.REMOVE_ADS -> RevenueCatSDK.showRemoveAdsPaywall(
                    activity = activity,
                    onOutcome = dispatchOutcome,
                    onError = dispatchError,
                )
                // Generic open-paywall for the exit-interstitial discount surface [Surface.DISCOUNT_SCREEN].
                Surface.DISCOUNT_SCREEN -> RevenueCatSDK.showPaywall(
                    activity = activity,
                    surface = Surface.DISCOUNT_SCREEN,
                    onOutcome = dispatchOutcome,
                    onError = dispatchError,
                )
            }
        }
        // `show*` returned false: the paywall was not displayed, so finish fail-closed.
        if (!displayed) {
            // Covers the case where no callback has fired yet. The caller still gets exactly one
            // result.
            Log.w(TAG, "RC show* returned false for $surfaceName — fail-closed")
            finishOnce(RcResult(purchased = false, shown = false))
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Result type">

    /**
     * Result of a paywall presentation attempt (fail-closed: [purchased]=false on any error path).
     *
     * @param purchased true if the user completed a purchase/restore/already-owned.
     * @param shown     true when the paywall was shown; false when it was never displayed.
     */
    data class RcResult(val purchased: Boolean, val shown: Boolean)

    // </editor-fold>
}
