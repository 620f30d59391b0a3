/*
 * Builds event names from a surface key and a lifecycle: "main_paywall" with SKIPPED_BY_FREQUENCY
 * gives "main_paywall_skipped_by_frequency".
 */
package com.calnotec.revenuecat.sdk.paywall

/** Paywall event names, `<surface>_<lifecycle>`. */
object PaywallEventNames {

    enum class Lifecycle { SHOWN, PURCHASED, RESTORED, ALREADY_OWNED, DISMISSED, SKIPPED_BY_FREQUENCY, ERROR }

    fun build(surface: String, lifecycle: Lifecycle): String = surface + "_" + lifecycle.name.lowercase()
}
