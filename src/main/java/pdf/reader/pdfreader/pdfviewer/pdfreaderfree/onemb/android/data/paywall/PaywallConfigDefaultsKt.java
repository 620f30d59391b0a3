/*
 * Holds constants for the paywall. The main one is a JSON document that serves as the default
 * paywall settings, read through a static getter. Nothing here parses the text, so whatever reads
 * it must know each key's name and type.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.paywall;

import org.jetbrains.annotations.NotNull;

/**
 * Built-in default paywall configuration JSON.
 */
public final class PaywallConfigDefaultsKt {

    /**
     * A string constant whose value is "2". Nothing in this class uses it.
     */
    @NotNull
    public static final String LEGACY_ONBOARDING_LAYOUT_VARIANT = "2";

    /**
     * The document has two top-level booleans and five nested objects, and each object sets
     * paywall_provider to "native". The display fields differ in type: a boolean for onboarding,
     * the integer -2 for splash home, and 0 for the exit popup. A parser therefore has to read
     * each display key with its own type. The delay fields are whole seconds: 3 for onboarding and
     * 4 for splash home and main. Changing a key name or a value type here changes the defaults
     * that callers see.
     */
    @NotNull
    public static final String paywallConfigDefaultJson =
            "{\n"
                    + "  \"paywall_screens\": true,\n"
                    + "  \"show_paywall_links\": false,\n"
                    + "  \"onboarding_paywall\": {\n"
                    + "    \"splash_onboarding_paywall_screen_display\": false,\n"
                    + "    \"splash_onboarding_paywall_screen_variant\": \"1\",\n"
                    + "    \"splash_onboarding_paywall_screen_cta_button_text\": \"Continue\",\n"
                    + "    \"splash_onboarding_paywall_screen_x_button_delay_sec\": 3,\n"
                    + "    \"splash_onboarding_paywall_screen_plan_type\": \"annual\",\n"
                    + "    \"splash_onboarding_paywall_discount_popup_plan_type\": \"annual\",\n"
                    + "    \"splash_onboarding_paywall_screen_highlighted_plan\": \"weekly\",\n"
                    + "    \"paywall_provider\": \"native\"\n"
                    + "  },\n"
                    + "  \"splash_home_paywall\": {\n"
                    + "    \"splash_home_paywall_screen_display\": -2,\n"
                    + "    \"splash_home_paywall_screen_variant\": \"2\",\n"
                    + "    \"splash_home_paywall_screen_cta_button_text\": \"Continue\",\n"
                    + "    \"splash_home_paywall_screen_x_button_delay_sec\": 4,\n"
                    + "    \"splash_home_paywall_screen_highlighted_plan\": \"annual\",\n"
                    + "    \"splash_home_paywall_screen_plan_type\": \"annual\",\n"
                    + "    \"paywall_provider\": \"native\"\n"
                    + "  },\n"
                    + "  \"main_paywall\": {\n"
                    + "    \"main_paywall_screen_iap_variant\": \"3\",\n"
                    + "    \"main_paywall_screen_cards_iap_variant\": \"3\",\n"
                    + "    \"main_paywall_screen_highlighted_plan\": \"annual\",\n"
                    + "    \"main_paywall_screen_plan_type\": \"annual\",\n"
                    + "    \"main_paywall_screen_cta_button_text\": \"Continue\",\n"
                    + "    \"main_paywall_screen_x_button_delay_sec\": 4,\n"
                    + "    \"paywall_provider\": \"native\"\n"
                    + "  },\n"
                    + "  \"exit_paywall_discount_popup\": {\n"
                    + "    \"exit_paywall_discount_popup_display\": 0,\n"
                    + "    \"exit_paywall_discount_popup_plan_type\": \"annual\",\n"
                    + "    \"paywall_provider\": \"native\"\n"
                    + "  },\n"
                    + "  \"inter_close_remove_ads_popup\": {\n"
                    + "    \"inter_close_remove_ads_popup_display_count\": 2,\n"
                    + "    \"paywall_provider\": \"native\"\n"
                    + "  }\n"
                    + "}";

    /**
     * Returns the same interned constant on every call, so callers can share it without copying.
     */
    @NotNull
    public static final String getPaywallConfigDefaultJson() {
        return paywallConfigDefaultJson;
    }
}
