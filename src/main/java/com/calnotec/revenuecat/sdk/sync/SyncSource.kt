/*
 * Tags each status sync with its trigger, from paywall actions to startup.
 */
package com.calnotec.revenuecat.sdk.sync

/** What triggered a [StatusRepository.sync]. */
enum class SyncSource {
    PAYWALL_PURCHASE,
    PAYWALL_RESTORE,
    REMOTE_UPDATE,
    STARTUP,
    VERIFY,
}
