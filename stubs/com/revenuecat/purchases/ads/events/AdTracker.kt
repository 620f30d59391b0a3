/* Stand-in for RevenueCat's ad tracker (purchases, `Purchases.adTracker`): each event goes to the [Store] backend. */
package com.revenuecat.purchases.ads.events

import com.revenuecat.purchases.Store
import com.revenuecat.purchases.ads.events.types.AdDisplayedData
import com.revenuecat.purchases.ads.events.types.AdFailedToLoadData
import com.revenuecat.purchases.ads.events.types.AdLoadedData
import com.revenuecat.purchases.ads.events.types.AdOpenedData
import com.revenuecat.purchases.ads.events.types.AdRevenueData

/**
 * Events only land in Store.adEvents; RevenueCat's tracker sends them to its servers.
 */
class AdTracker internal constructor() {
    fun trackAdDisplayed(data: AdDisplayedData) = send(data)

    fun trackAdFailedToLoad(data: AdFailedToLoadData) = send(data)

    fun trackAdLoaded(data: AdLoadedData) = send(data)

    fun trackAdOpened(data: AdOpenedData) = send(data)

    fun trackAdRevenue(data: AdRevenueData) = send(data)

    private fun send(data: Any) {
        synchronized(Store) { Store.adEvents += data }
    }
}
