/*
 * Stand-in for RevenueCat's `PurchasesConfiguration`, `PurchaseParams`, `LogLevel` and `ProductType` (purchases):
 * the members the project calls.
 */
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context

class PurchasesConfiguration private constructor() {
    class Builder(context: Context, apiKey: String) {
        fun build() = PurchasesConfiguration()
    }
}

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

/**
 * Only two of the SDK's levels, since RevenueCat also has VERBOSE, WARN and ERROR.
 */
enum class LogLevel { DEBUG, INFO }

enum class ProductType { SUBS, INAPP }
