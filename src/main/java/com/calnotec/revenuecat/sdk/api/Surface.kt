/*
 * Ties each built-in surface to its routing key; for example, SPLASH is looked up as
 * `splash_home_paywall`.
 */
package com.calnotec.revenuecat.sdk.api

/**
 * Built-in paywall surfaces; [routingKey] is the surface's key in the routing config's `surfaces`.
 */
enum class Surface(val routingKey: String) {
    MAIN("main_paywall"),
    ONBOARDING("onboarding_paywall"),
    SPLASH("splash_home_paywall"),
    REMOVE_ADS("inter_close_remove_ads_popup"),
}
