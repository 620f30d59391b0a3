/*
 * Parses the default paywall JSON once, on first access, and reads each setting from the parsed
 * tree. A missing top-level key, section or entry reads as false or 0.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.paywall

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The paywall settings, read from the built-in default configuration JSON. Each section is read
 * with the value type its keys have there.
 */
object PaywallConfigRepository {

    data class OnboardingConfig(val screenDisplay: Boolean)

    data class SplashHomeConfig(val screenDisplay: Long)

    private val root: JsonObject by lazy {
        /**
         * by lazy runs this parse on first use and keeps the tree; the default lazy is
         * synchronized, so concurrent first calls share one parse.
         */
        JsonParser.parseString(PaywallConfigDefaultsKt.getPaywallConfigDefaultJson()).asJsonObject
    }

    fun showPaywallScreens(): Boolean = root.get("paywall_screens")?.asBoolean ?: false

    fun getOnboardingConfig(): OnboardingConfig = OnboardingConfig(
        screenDisplay = root.getAsJsonObject("onboarding_paywall")
            ?.get("splash_onboarding_paywall_screen_display")?.asBoolean ?: false,
    )

    /**
     * The value stays a Long, because it is a display code rather than a flag.
     */
    fun getSplashHomeConfig(): SplashHomeConfig = SplashHomeConfig(
        screenDisplay = root.getAsJsonObject("splash_home_paywall")
            ?.get("splash_home_paywall_screen_display")?.asLong ?: 0L,
    )
}
