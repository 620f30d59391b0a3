/*
 * Marks how a paywall request was keyed; presenters receive it with each request.
 */
package com.calnotec.revenuecat.sdk.api

/** Where a paywall request came from: a built-in surface or a host-supplied config key. */
enum class LaunchOrigin {
    MAIN_SURFACE,
    STANDALONE,
}
