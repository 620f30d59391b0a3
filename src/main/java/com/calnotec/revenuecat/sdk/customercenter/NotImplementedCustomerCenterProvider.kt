package com.calnotec.revenuecat.sdk.customercenter

import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkError

/**
 * Stub provider that shows nothing and reports
 * [RevenueCatSdkError.CustomerCenterNotImplemented] through `onError`.
 */
class NotImplementedCustomerCenterProvider : CustomerCenterProvider {
    override fun show(activity: FragmentActivity, onError: (Throwable) -> Unit) {
        // Nothing is shown; the error reaches the caller directly, before show returns.
        onError(RevenueCatSdkError.CustomerCenterNotImplemented())
    }
}
