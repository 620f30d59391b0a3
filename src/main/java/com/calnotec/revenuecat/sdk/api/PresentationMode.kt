/*
 * Maps the routing value by trimmed, case-insensitive name: " Dialog " gives DIALOG and "sheet"
 * gives FULLSCREEN.
 */
package com.calnotec.revenuecat.sdk.api

/** How a paywall is presented; routing `presentation_mode` names one of these (case-insensitive). */
enum class PresentationMode {
    FULLSCREEN,
    DIALOG,
    FOOTER,
    NATIVE;

    companion object {
        /** An unknown or blank value gives [FULLSCREEN], the routing default. */
        fun fromConfig(raw: String): PresentationMode =
            entries.firstOrNull { it.name.equals(raw.trim(), ignoreCase = true) } ?: FULLSCREEN
    }
}
