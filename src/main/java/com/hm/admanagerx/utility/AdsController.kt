/*
 * Checks whether a layout id is in the fixed FILLED_CTA_LAYOUTS set by exact, case-sensitive
 * match; any unlisted id returns false.
 */
package com.hm.admanagerx.utility

internal object AdsController {
    val FILLED_CTA_LAYOUTS = setOf(
        "n_s_002","n_s_003","n_s_006",
        "n_m_008","n_m_009","n_m_012","n_m_014",
        "n_exl_015","n_exl_018","n_exl_019","n_exl_022","n_exl_024",
        "n_exl_026","n_exl_027","n_exl_029"
    )

    fun isFilledCTA(layoutType: String) = layoutType in FILLED_CTA_LAYOUTS
}
