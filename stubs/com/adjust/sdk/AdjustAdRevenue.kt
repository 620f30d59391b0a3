/* Stand-in for the Adjust SDK's AdjustAdRevenue (com.adjust.sdk:adjust-android is not on the class path here). */
package com.adjust.sdk

class AdjustAdRevenue(val source: String) {
    var revenue: Double? = null
        private set
    var currency: String? = null
        private set
    var adRevenueNetwork: String? = null
    var adRevenuePlacement: String? = null

    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
        this.currency = currency
    }
}
