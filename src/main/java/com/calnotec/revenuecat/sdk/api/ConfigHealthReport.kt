package com.calnotec.revenuecat.sdk.api

/**
 * Result of a configuration check; findings may be empty and are plain text.
 */
public data class ConfigHealthReport(
    /** Human-readable findings about the current configuration. */
    public val findings: List<String>,
    public val offeringsResolved: Boolean,
)
