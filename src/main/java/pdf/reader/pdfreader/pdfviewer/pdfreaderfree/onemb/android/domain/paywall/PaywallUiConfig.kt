/*
 * Looks up paywall display settings for an IAP entry point, reading them from
 * PaywallConfigRepository on every call. ONBOARDING reads onboardingConfig, SPLASH reads
 * splashHomeConfig, and MAIN and CARDS share mainConfig. selectedPlan builds on planType and
 * highlightedPlan: it returns the highlighted plan only for layout variant B. controllerJsonForKey
 * turns a remote-config key into a display Long and passes it to displayLongToControllerJson,
 * which encodes it as IapPaywallControllerModel JSON with one shared Gson instance.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.paywall

import com.google.gson.Gson

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.paywall.PaywallConfigRepository
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.iap.IapEntryPoint
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.iap.PaywallVariantMapper
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.iap.localdata.IapPaywallControllerModel
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.Constants

object PaywallUiConfig {

    /**
     * One Gson instance, reused by every displayLongToControllerJson call.
     */
    private val gson = Gson()

    fun planType(entryPoint: IapEntryPoint): String =
        when (entryPoint) {
            IapEntryPoint.ONBOARDING -> PaywallConfigRepository.onboardingConfig.screenPlanType
            IapEntryPoint.SPLASH -> PaywallConfigRepository.splashHomeConfig.screenPlanType
            IapEntryPoint.MAIN, IapEntryPoint.CARDS -> PaywallConfigRepository.mainConfig.screenPlanType
        }

    /**
     * An explicit variant goes through toLayoutVariant. If variant is null, or that mapping
     * returns null, the elvis falls back to resolveLayoutVariant for the entry point.
     */
    fun selectedPlan(entryPoint: IapEntryPoint, variant: String? = null): String {
        val layoutVariant = variant?.let { PaywallVariantMapper.toLayoutVariant(it) }
            ?: PaywallVariantMapper.resolveLayoutVariant(entryPoint)
        return if (PaywallVariantMapper.isLayoutVariantB(layoutVariant)) {
            highlightedPlan(entryPoint)
        } else {
            planType(entryPoint)
        }
    }

    fun highlightedPlan(entryPoint: IapEntryPoint): String =
        when (entryPoint) {
            IapEntryPoint.ONBOARDING -> PaywallConfigRepository.onboardingConfig.highlightedPlan
            IapEntryPoint.SPLASH -> PaywallConfigRepository.splashHomeConfig.highlightedPlan
            IapEntryPoint.MAIN, IapEntryPoint.CARDS -> PaywallConfigRepository.mainConfig.highlightedPlan
        }

    fun xButtonDelaySec(entryPoint: IapEntryPoint): Int =
        when (entryPoint) {
            IapEntryPoint.ONBOARDING -> PaywallConfigRepository.onboardingConfig.xButtonDelaySec
            IapEntryPoint.SPLASH -> PaywallConfigRepository.splashHomeConfig.xButtonDelaySec
            IapEntryPoint.MAIN, IapEntryPoint.CARDS -> PaywallConfigRepository.mainConfig.xButtonDelaySec
        }

    fun discountPopupPlanType(entryPoint: IapEntryPoint): String =
        when (entryPoint) {
            IapEntryPoint.ONBOARDING -> PaywallConfigRepository.onboardingConfig.discountPopupPlanType
            IapEntryPoint.SPLASH -> PaywallConfigRepository.splashHomeConfig.discountPopupPlanType
            IapEntryPoint.MAIN, IapEntryPoint.CARDS -> PaywallConfigRepository.mainConfig.discountPopupPlanType
        }

    /**
     * The exit-popup and inter-close plan types ignore the entry point, because each has only one
     * config.
     */
    fun exitDiscountPopupPlanType(): String = PaywallConfigRepository.exitPaywallConfig.planType

    fun interCloseRemoveAdsPlanType(): String = PaywallConfigRepository.interCloseRemoveAdsConfig.planType

    /**
     * Only onboarding exposes the discount popup display as a Boolean, while controllerJsonForKey
     * reads the main and splash equivalents as Long.
     */
    fun isOnboardingDiscountPopupEnabled(): Boolean = PaywallConfigRepository.onboardingConfig.discountPopupDisplay

    fun ctaButtonText(entryPoint: IapEntryPoint): String =
        when (entryPoint) {
            IapEntryPoint.ONBOARDING -> PaywallConfigRepository.onboardingConfig.ctaButtonText
            IapEntryPoint.SPLASH -> PaywallConfigRepository.splashHomeConfig.ctaButtonText
            IapEntryPoint.MAIN, IapEntryPoint.CARDS -> PaywallConfigRepository.mainConfig.ctaButtonText
        }

    /**
     * Any key not listed makes the when return "" at once, and no JSON is built. For example,
     * "exit_paywall_discount_popup_display" reads exitPaywallConfig.display and encodes it.
     */
    fun controllerJsonForKey(remoteConfigKey: String): String {
        val display: Long = when (remoteConfigKey) {
            "main_paywall_discount_popup_display" -> PaywallConfigRepository.mainConfig.discountPopupDisplay
            "splash_home_paywall_discount_popup_display" -> PaywallConfigRepository.splashHomeConfig.discountPopupDisplay
            "exit_paywall_discount_popup_display" -> PaywallConfigRepository.exitPaywallConfig.display
            "splash_home_paywall_screen_display" -> PaywallConfigRepository.splashHomeConfig.screenDisplay
            else -> return ""
        }
        return displayLongToControllerJson(display)
    }

    // 0 = disabled, -1 = every visit, -2 = once per 24h, any other value = counter (at least 1)
    fun displayLongToControllerJson(display: Long): String {
        // The checks run in order, so only exactly 0, -1 and -2 get special modes. Any other
        // negative, such as -5, falls into COUNTER and coerceAtLeast turns it into counter 1,
        // while 3 gives counter 3.
        val model = when {
            display == 0L -> IapPaywallControllerModel(
                isEnabled = false,
                sessionStatus = 0,
                counter = 0
            )
            display == -1L -> IapPaywallControllerModel(
                isEnabled = true,
                sessionStatus = Constants.IapControlMode.EVERY_VISIT.mode,
                counter = 0
            )
            display == -2L -> IapPaywallControllerModel(
                isEnabled = true,
                sessionStatus = Constants.IapControlMode.ONCE24Hr.mode,
                counter = 0
            )
            else -> IapPaywallControllerModel(
                isEnabled = true,
                sessionStatus = Constants.IapControlMode.COUNTER.mode,
                counter = display.toInt().coerceAtLeast(1)
            )
        }
        // Gson uses the model's field names as the JSON keys.
        return gson.toJson(model)
    }
}
