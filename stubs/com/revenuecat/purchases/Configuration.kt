/*
 * Stand-in for RevenueCat's `PurchasesConfiguration`, `PurchaseParams`, `LogLevel` and `ProductType` (purchases):
 * the members the project calls.
 */
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class ProductType { SUBS, INAPP, UNKNOWN }
