/*
 * Turns app-level ad events into RevenueCat ad-tracking calls. track passes an AdEvent's data to
 * AdEventResolver and, when a value comes back, copies its fields into the matching trackX method.
 * Each trackX method warns on a missing placement, converts the mediator name and format strings
 * (and, for revenue, the precision string) to the SDK's types, and builds the SDK data object. It
 * then sends that object through Purchases.sharedInstance.adTracker and logs what was sent. The
 * class keeps no fields; the only shared thing its methods touch is Purchases.sharedInstance.
 */
package com.calnotec.revenuecat.sdk.ads

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.ads.events.types.AdDisplayedData
import com.revenuecat.purchases.ads.events.types.AdFailedToLoadData
import com.revenuecat.purchases.ads.events.types.AdFormat
import com.revenuecat.purchases.ads.events.types.AdLoadedData
import com.revenuecat.purchases.ads.events.types.AdMediatorName
import com.revenuecat.purchases.ads.events.types.AdOpenedData
import com.revenuecat.purchases.ads.events.types.AdRevenueData
import com.revenuecat.purchases.ads.events.types.AdRevenuePrecision
import timber.log.Timber

/**
 * Routes an [AdEvent] to RevenueCat's ad-revenue SDK.
 *
 * Every call is logged to Logcat with the fields that were sent, so empty values such as
 * adUnitId, mediatorName or impressionId can be spotted on the device.
 */
class AdRevenueTracker {

    fun track(event: AdEvent) {
        // Logged before resolution, so an event whose data the resolver rejects still leaves this
        // line as its only trace.
        Timber.d("[AdRevenueTracker] track event=%s %s", event::class.simpleName, event.data)
        // Loaded, Displayed and Opened share resolveLifecycle and differ only in the label string
        // passed in; FailedToLoad and Revenue have resolvers of their own. A null result from any
        // resolver ends the call with nothing sent to RevenueCat.
        when (event) {
            is AdEvent.Loaded ->
                AdEventResolver
                    .resolveLifecycle(
                        "Loaded",
                        event.data
                    )?.let {
                        // Named arguments copy each resolved field across unchanged; placement and
                        // networkName may arrive as null.
                        trackLoaded(
                            adUnitId = it.adUnitId,
                            impressionId = it.impressionId,
                            adFormat = it.adFormat,
                            mediatorName = it.mediatorName,
                            placement = it.placement,
                            networkName = it.networkName
                        )
                    }

            is AdEvent.Displayed ->
                AdEventResolver
                    .resolveLifecycle(
                        "Displayed",
                        event.data
                    )?.let {
                        trackDisplayed(
                            adUnitId = it.adUnitId,
                            impressionId = it.impressionId,
                            adFormat = it.adFormat,
                            mediatorName = it.mediatorName,
                            placement = it.placement,
                            networkName = it.networkName
                        )
                    }

            is AdEvent.FailedToLoad ->
                AdEventResolver
                    .resolveFailedToLoad(
                        event.data
                    )?.let {
                        // Failed loads carry no impressionId or networkName; mediatorErrorCode is
                        // forwarded even when null.
                        trackFailedToLoad(
                            adUnitId = it.adUnitId,
                            adFormat = it.adFormat,
                            mediatorName = it.mediatorName,
                            placement = it.placement,
                            mediatorErrorCode = it.mediatorErrorCode
                        )
                    }

            is AdEvent.Revenue ->
                AdEventResolver
                    .resolveRevenue(
                        event.data
                    )?.let {
                        // precision is always passed from the resolved value, so the "estimated"
                        // default of trackRevenue never applies on this path.
                        trackRevenue(
                            adUnitId = it.adUnitId,
                            impressionId = it.impressionId,
                            adFormat = it.adFormat,
                            mediatorName = it.mediatorName,
                            revenueMicros = it.revenueMicros,
                            currency = it.currency,
                            placement = it.placement,
                            networkName = it.networkName,
                            precision = it.precision
                        )
                    }

            is AdEvent.Opened ->
                AdEventResolver
                    .resolveLifecycle(
                        "Opened",
                        event.data
                    )?.let {
                        trackOpened(
                            adUnitId = it.adUnitId,
                            impressionId = it.impressionId,
                            adFormat = it.adFormat,
                            mediatorName = it.mediatorName,
                            placement = it.placement,
                            networkName = it.networkName
                        )
                    }
        }
    }

    /**
     * Public, so callers can skip track and AdEventResolver entirely; placement and networkName
     * default to null when omitted.
     */
    fun trackDisplayed(
        adUnitId: String,
        impressionId: String,
        adFormat: String,
        mediatorName: String,
        placement: String? = null,
        networkName: String? = null
    ) {
        // Only a warning: the event is still sent with whatever placement was given, including
        // null or blank.
        warnIfPlacementBlank(placement)
        // The mediator and format strings are converted by the SDK's fromString helpers, while the
        // log below prints the raw strings the caller passed.
        val data =
            AdDisplayedData(
                networkName = networkName,
                mediatorName = AdMediatorName.fromString(mediatorName),
                adFormat = AdFormat.fromString(adFormat),
                placement = placement,
                adUnitId = adUnitId,
                impressionId = impressionId
            )
        // The "ok" log that follows runs only if this call returns without throwing.
        Purchases.sharedInstance.adTracker.trackAdDisplayed(data)
        Timber.d(
            "[AdRevenueTracker] trackDisplayed ok adUnitId=%s impressionId=%s " +
                "mediatorName=%s adFormat=%s placement=%s",
            adUnitId,
            impressionId,
            mediatorName,
            adFormat,
            placement
        )
    }

    /**
     * Unlike the other lifecycle methods, there is no impression id or network name here, and
     * mediatorErrorCode stays null unless the caller supplies one.
     */
    fun trackFailedToLoad(
        adUnitId: String,
        adFormat: String,
        mediatorName: String,
        placement: String? = null,
        mediatorErrorCode: Int? = null
    ) {
        warnIfPlacementBlank(placement)
        val data =
            AdFailedToLoadData(
                mediatorName = AdMediatorName.fromString(mediatorName),
                adFormat = AdFormat.fromString(adFormat),
                placement = placement,
                adUnitId = adUnitId,
                mediatorErrorCode = mediatorErrorCode
            )
        Purchases.sharedInstance.adTracker.trackAdFailedToLoad(data)
        Timber.d(
            "[AdRevenueTracker] trackFailedToLoad ok adUnitId=%s mediatorName=%s adFormat=%s " +
                "placement=%s mediatorErrorCode=%s",
            adUnitId,
            mediatorName,
            adFormat,
            placement,
            mediatorErrorCode
        )
    }

    fun trackLoaded(
        adUnitId: String,
        impressionId: String,
        adFormat: String,
        mediatorName: String,
        placement: String? = null,
        networkName: String? = null
    ) {
        warnIfPlacementBlank(placement)
        // Same field mapping as trackDisplayed and trackOpened; only the SDK data class and the
        // adTracker method differ.
        val data =
            AdLoadedData(
                networkName = networkName,
                mediatorName = AdMediatorName.fromString(mediatorName),
                adFormat = AdFormat.fromString(adFormat),
                placement = placement,
                adUnitId = adUnitId,
                impressionId = impressionId
            )
        Purchases.sharedInstance.adTracker.trackAdLoaded(data)
        Timber.d(
            "[AdRevenueTracker] trackLoaded ok adUnitId=%s impressionId=%s " +
                "mediatorName=%s adFormat=%s placement=%s",
            adUnitId,
            impressionId,
            mediatorName,
            adFormat,
            placement
        )
    }

    fun trackOpened(
        adUnitId: String,
        impressionId: String,
        adFormat: String,
        mediatorName: String,
        placement: String? = null,
        networkName: String? = null
    ) {
        warnIfPlacementBlank(placement)
        // Mirrors trackLoaded and trackDisplayed field for field.
        val data =
            AdOpenedData(
                networkName = networkName,
                mediatorName = AdMediatorName.fromString(mediatorName),
                adFormat = AdFormat.fromString(adFormat),
                placement = placement,
                adUnitId = adUnitId,
                impressionId = impressionId
            )
        Purchases.sharedInstance.adTracker.trackAdOpened(data)
        Timber.d(
            "[AdRevenueTracker] trackOpened ok adUnitId=%s impressionId=%s " +
                "mediatorName=%s adFormat=%s placement=%s",
            adUnitId,
            impressionId,
            mediatorName,
            adFormat,
            placement
        )
    }

    /**
     * revenueMicros is the amount in millionths of the currency unit, so 1.25 in the given
     * currency is passed as 1_250_000. precision falls back to "estimated" only when this method
     * is called directly without it.
     */
    fun trackRevenue(
        adUnitId: String,
        impressionId: String,
        adFormat: String,
        mediatorName: String,
        revenueMicros: Long,
        currency: String,
        placement: String? = null,
        networkName: String? = null,
        precision: String = "estimated"
    ) {
        warnIfPlacementBlank(placement)
        // precision is converted like mediator and format, and the raw string is what appears in
        // the log.
        val data =
            AdRevenueData(
                networkName = networkName,
                mediatorName = AdMediatorName.fromString(mediatorName),
                adFormat = AdFormat.fromString(adFormat),
                placement = placement,
                adUnitId = adUnitId,
                impressionId = impressionId,
                revenueMicros = revenueMicros,
                currency = currency,
                precision = AdRevenuePrecision.fromString(precision)
            )
        Purchases.sharedInstance.adTracker.trackAdRevenue(data)
        // revenueMicros uses %d because it is a Long; 1_250_000 prints as revenueMicros=1250000.
        Timber.d(
            "[AdRevenueTracker] trackRevenue ok adUnitId=%s impressionId=%s " +
                "mediatorName=%s adFormat=%s revenueMicros=%d currency=%s precision=%s placement=%s",
            adUnitId,
            impressionId,
            mediatorName,
            adFormat,
            revenueMicros,
            currency,
            precision,
            placement
        )
    }

    /**
     * Counts null, empty and whitespace-only values as blank, so "  " warns while "home" does not.
     * It never throws, and it never changes the value passed to the SDK.
     */
    fun warnIfPlacementBlank(placement: String?) {
        if (placement.isNullOrBlank()) {
            Timber.w("[AdRevenueTracker] placement is blank — RC ad revenue reporting/charts group by placement")
        }
    }
}
