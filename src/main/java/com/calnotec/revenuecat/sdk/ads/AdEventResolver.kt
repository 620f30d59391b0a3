package com.calnotec.revenuecat.sdk.ads

import timber.log.Timber

/**
 * Required-field validation for [AdEvent] fan-out. Timber is the only dependency.
 *
 * Contract:
 * - [FailedToLoad] fires only when `adUnitId`, `adFormat`, and `mediatorName` are all present
 *   **and non-blank**.
 * - [Impression], [Click], and [AdClosed] fire only when `adUnitId`, `impressionId`, `adFormat`,
 *   and `mediatorName` are all present AND non-blank.
 * - [Revenue] additionally requires a non-null, non-blank `currency` AND non-null `revenueMicros`.
 *
 * Each missing/blank required field logs a `Timber.w` naming the offending field, then returns
 * null (drop) rather than throwing. Null/blank is treated as missing.
 *
 * `networkName` and `placement` are optional and are passed through unchanged.
 */
object AdEventResolver {

    data class RevenueFields(
        val adUnitId: String,
        val impressionId: String,
        val adFormat: String,
        val mediatorName: String,
        val revenueMicros: Long,
        val currency: String,
        val placement: String?,
        val networkName: String?,
        val precision: String,
    )

    data class LifecycleFields(
        val adUnitId: String,
        val impressionId: String,
        val adFormat: String,
        val mediatorName: String,
        val placement: String?,
        val networkName: String?,
    )

    data class FailedToLoadFields(
        val adUnitId: String,
        val adFormat: String,
        val mediatorName: String,
        val placement: String?,
        val mediatorErrorCode: Int?,
    )

    /**
     * A non-blank value comes back untrimmed, so " id " passes through with its spaces.
     */
    private fun String?.requiredOrWarn(eventName: String, fieldName: String): String? {
        if (isNullOrBlank()) {
            Timber.w(
                "[AdRevenueTracker] dropping AdEvent.%s — missing required field '%s'",
                eventName,
                fieldName,
            )
            return null
        }
        return this
    }

    /**
     * Longs have no blank state, so only null is rejected. A revenueMicros of zero or a negative
     * value passes.
     */
    private fun Long?.requiredOrWarn(eventName: String, fieldName: String): Long? {
        if (this == null) {
            Timber.w(
                "[AdRevenueTracker] dropping AdEvent.%s — missing required field '%s'",
                eventName,
                fieldName,
            )
            return null
        }
        return this
    }

    fun resolveRevenue(data: AdData): RevenueFields? {
        // Checks run in this order and stop at the first missing field, so only that one field is
        // logged. If adUnitId and currency are both missing, only adUnitId is named.
        val adUnitId = data.adUnitId.requiredOrWarn("Revenue", "adUnitId") ?: return null
        val impressionId = data.impressionId.requiredOrWarn("Revenue", "impressionId") ?: return null
        val adFormat = data.adFormat.requiredOrWarn("Revenue", "adFormat") ?: return null
        val mediatorName = data.mediatorName.requiredOrWarn("Revenue", "mediatorName") ?: return null
        val revenueMicros = data.revenueMicros.requiredOrWarn("Revenue", "revenueMicros") ?: return null
        val currency = data.currency.requiredOrWarn("Revenue", "currency") ?: return null
        // A null or blank precision becomes "estimated", so RevenueFields.precision is never null
        // or blank, unlike placement and networkName, which may be null or blank.
        return RevenueFields(
            adUnitId = adUnitId,
            impressionId = impressionId,
            adFormat = adFormat,
            mediatorName = mediatorName,
            revenueMicros = revenueMicros,
            currency = currency,
            placement = data.placement,
            // networkName and placement are optional and passed through as-is.
            networkName = data.networkName,
            precision = data.precision?.ifBlank { null } ?: "estimated",
        )
    }

    /**
     * eventName only labels the warning. The same checks apply to Impression, Click and AdClosed.
     */
    fun resolveLifecycle(eventName: String, data: AdData): LifecycleFields? {
        val adUnitId = data.adUnitId.requiredOrWarn(eventName, "adUnitId") ?: return null
        val impressionId = data.impressionId.requiredOrWarn(eventName, "impressionId") ?: return null
        val adFormat = data.adFormat.requiredOrWarn(eventName, "adFormat") ?: return null
        val mediatorName = data.mediatorName.requiredOrWarn(eventName, "mediatorName") ?: return null
        return LifecycleFields(
            adUnitId = adUnitId,
            impressionId = impressionId,
            adFormat = adFormat,
            mediatorName = mediatorName,
            placement = data.placement,
            networkName = data.networkName,
        )
    }

    /**
     * Unlike the other events, impressionId is not required here. mediatorErrorCode may be null
     * and is passed through unchecked.
     */
    fun resolveFailedToLoad(data: AdData): FailedToLoadFields? {
        val adUnitId = data.adUnitId.requiredOrWarn("FailedToLoad", "adUnitId") ?: return null
        val adFormat = data.adFormat.requiredOrWarn("FailedToLoad", "adFormat") ?: return null
        val mediatorName = data.mediatorName.requiredOrWarn("FailedToLoad", "mediatorName") ?: return null
        return FailedToLoadFields(
            adUnitId = adUnitId,
            adFormat = adFormat,
            mediatorName = mediatorName,
            placement = data.placement,
            mediatorErrorCode = data.mediatorErrorCode,
        )
    }
}
