/*
 * Stand-in for RevenueCat's store models (com.revenuecat.purchases.models: StoreProduct, Price, Period,
 * PricingPhase, SubscriptionOption(s), StoreTransaction, Transaction): the members the project calls.
 */
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType

data class StoreProduct(
    val id: String,
    val type: ProductType,
    val title: String,
    val price: Price,
    val subscriptionOptions: SubscriptionOptions?,
)

data class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

data class Period(val value: Int, val unit: Unit) {
    enum class Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }
}

data class PricingPhase(val billingPeriod: Period, val price: Price)

data class SubscriptionOption(val pricingPhases: List<PricingPhase>)

/**
 * Here defaultOffer is simply the first option, while RevenueCat's chooses among the product's
 * offers and falls back to the base plan.
 */
data class SubscriptionOptions(val options: List<SubscriptionOption>) {
    /** The option a purchase takes by default: here the product's only one. */
    val defaultOffer: SubscriptionOption? get() = options.firstOrNull()
}

data class StoreTransaction(val productIds: List<String>)

data class Transaction(val productIdentifier: String)
