package com.calnotec.revenuecat.sdk.ads

/**
 * Ad lifecycle information available at each ad event callback.
 *
 * All fields are nullable and default to null.
 */
public class AdData(
    /**
     * Name of the ad network that served the ad.
     */
    public val networkName: String? = null,

    /**
     * Mediator responsible for delivering the ad.
     */
    public val mediatorName: String? = null,

    /**
     * Ad format.
     */
    public val adFormat: String? = null,

    /**
     * Placement identifier.
     */
    public val placement: String? = null,

    /**
     * Ad unit ID of the ad.
     */
    public val adUnitId: String? = null,

    /**
     * Identifier for this impression.
     */
    public val impressionId: String? = null,

    /**
     * Ad revenue in micros.
     */
    public val revenueMicros: Long? = null,

    /**
     * Currency code for [revenueMicros].
     */
    public val currency: String? = null,

    /**
     * Precision label of the revenue value.
     */
    public val precision: String? = null,

    /**
     * Error code reported by the mediator.
     */
    public val mediatorErrorCode: Int? = null,
) {
    /**
     * AdData is a plain class, not a data class, so this hand-written override is the only field
     * listing; equality stays by identity. Fields appear in constructor order, and null values
     * print as "null". A new constructor field must be added here by hand.
     */
    override fun toString(): String =
        "AdData(networkName=$networkName, mediatorName=$mediatorName, adFormat=$adFormat, " +
        "placement=$placement, adUnitId=$adUnitId, impressionId=$impressionId, " +
        "revenueMicros=$revenueMicros, currency=$currency, precision=$precision, " +
        "mediatorErrorCode=$mediatorErrorCode)"
}
