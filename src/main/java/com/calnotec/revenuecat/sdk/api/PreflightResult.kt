/*
 * Three reasons a check could not run, or the health report produced when it did.
 */
package com.calnotec.revenuecat.sdk.api

/** Outcome of a config preflight check, or why it could not run. */
sealed class PreflightResult {
    data object NotConfigured : PreflightResult()

    data object Disabled : PreflightResult()

    data object NotYetResolved : PreflightResult()

    data class Report(val report: ConfigHealthReport) : PreflightResult()
}
