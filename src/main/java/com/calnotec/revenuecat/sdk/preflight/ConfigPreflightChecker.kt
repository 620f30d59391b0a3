package com.calnotec.revenuecat.sdk.preflight

import com.calnotec.revenuecat.sdk.api.ConfigHealthReport
import com.calnotec.revenuecat.sdk.api.PreflightResult
import com.calnotec.revenuecat.sdk.routing.RoutingResolver
import com.revenuecat.purchases.Offerings

/**
 * Compares RevenueCat [Offerings] to the surfaces of a [RoutingResolver] and reports offering ids
 * that are missing from the offerings. Surfaces with a placement id, and blank or `default`
 * offering ids, are skipped.
 */
internal object ConfigPreflightChecker {

    fun check(
        routing: RoutingResolver,
        offerings: Offerings?,
    ): PreflightResult {
        // Without offerings there is nothing to compare, so no report is built.
        if (offerings == null) return PreflightResult.NotYetResolved
        val report = buildReport(routing, offerings)
        return PreflightResult.Report(report)
    }

    private fun buildReport(routing: RoutingResolver, offerings: Offerings): ConfigHealthReport {
        val findings = mutableListOf<String>()
        for ((surfaceKey, surface) in routing.allSurfaces()) {
            val pid = surface.effectivePlacementId
            if (pid.isNotBlank()) continue
            val oid = surface.offeringId.trim()
            if (oid.isBlank() || oid == "default") continue
            // The match is exact after trimming, so case differences count as missing. The message
            // lists every known key.
            if (!offerings.all.containsKey(oid)) findings.add(
                "Surface '$surfaceKey' offering_id='$oid' not found in RevenueCat offerings " +
                    "${offerings.all.keys}",
            )
        }
        // When every offering id is found, the list is empty; the second argument is always true.
        return ConfigHealthReport(findings, true)
    }
}
