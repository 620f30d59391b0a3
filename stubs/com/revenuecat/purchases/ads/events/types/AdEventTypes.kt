/* Stand-in for RevenueCat's ad event types (com.revenuecat.purchases.ads.events.types): the ones the project builds. */
package com.revenuecat.purchases.ads.events.types

data class AdMediatorName(val value: String) {
    companion object {
        fun fromString(value: String) = AdMediatorName(value)
    }
}

data class AdFormat(val value: String) {
    companion object {
        fun fromString(value: String) = AdFormat(value)
    }
}

data class AdRevenuePrecision(val value: String) {
    companion object {
        fun fromString(value: String) = AdRevenuePrecision(value)
    }
}

data class AdDisplayedData(
    val networkName: String?,
    val mediatorName: AdMediatorName,
    val adFormat: AdFormat,
    val placement: String?,
    val adUnitId: String,
    val impressionId: String,
)

data class AdLoadedData(
    val networkName: String?,
    val mediatorName: AdMediatorName,
    val adFormat: AdFormat,
    val placement: String?,
    val adUnitId: String,
    val impressionId: String,
)

data class AdOpenedData(
    val networkName: String?,
    val mediatorName: AdMediatorName,
    val adFormat: AdFormat,
    val placement: String?,
    val adUnitId: String,
    val impressionId: String,
)

data class AdFailedToLoadData(
    val mediatorName: AdMediatorName,
    val adFormat: AdFormat,
    val placement: String?,
    val adUnitId: String,
    val mediatorErrorCode: Int?,
)

data class AdRevenueData(
    val networkName: String?,
    val mediatorName: AdMediatorName,
    val adFormat: AdFormat,
    val placement: String?,
    val adUnitId: String,
    val impressionId: String,
    val revenueMicros: Long,
    val currency: String,
    val precision: AdRevenuePrecision,
)
