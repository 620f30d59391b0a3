package com.calnotec.revenuecat.sdk.customercenter

import androidx.fragment.app.FragmentActivity

/**
 * Abstraction around RevenueCat's Customer Center. [NotImplementedCustomerCenterProvider]
 * is a stub that surfaces [com.calnotec.revenuecat.sdk.api.RevenueCatSdkError.CustomerCenterNotImplemented].
 */
interface CustomerCenterProvider {
    /**
     * Show the Customer Center. [onError] receives any failure to show it.
     */
    fun show(activity: FragmentActivity, onError: (Throwable) -> Unit = {})
}
