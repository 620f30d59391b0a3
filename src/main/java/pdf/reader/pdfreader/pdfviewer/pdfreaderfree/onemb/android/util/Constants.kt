/*
 * Shared keys and defaults. The paywall key equals the entry that PaywallConfigRepository reads,
 * and the hybrid default is an empty list.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util

object Constants {

    /** Keys of the paywall screens whose showing frequency is counted. */
    object IapScreenType {
        const val SPLASH_HOME_PAYWALL_SCREEN_DISPLAY = "splash_home_paywall_screen_display"
    }
}

/** Campaign IDs running both onboarding flows when Remote Config has none: a JSON array of strings. */
const val hybridCampaignIdsDefaultJson = "[]"
