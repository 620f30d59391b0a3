/*
 * Stand-in for RevenueCat's purchases-ui paywall API (com.revenuecat.purchases.ui.revenuecatui: Paywall,
 * PaywallOptions, PaywallListener): the composable shows [PaywallStandInView], a plain list of the offering's
 * packages with restore and close buttons.
 */
package com.revenuecat.purchases.ui.revenuecatui

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction

interface PaywallListener {
    fun onPurchaseStarted(rcPackage: Package) {}

    fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {}

    fun onPurchaseError(error: PurchasesError) {}

    fun onPurchaseCancelled() {}

    fun onRestoreCompleted(customerInfo: CustomerInfo) {}

    fun onRestoreError(error: PurchasesError) {}
}

class PaywallOptions private constructor(
    val offering: Offering?,
    val shouldDisplayDismissButton: Boolean,
    val listener: PaywallListener?,
    val dismissRequest: () -> Unit,
) {
    class Builder(private val dismissRequest: () -> Unit) {
        private var offering: Offering? = null
        private var shouldDisplayDismissButton = false
        private var listener: PaywallListener? = null

        fun setOffering(offering: Offering?) = apply { this.offering = offering }

        fun setShouldDisplayDismissButton(shouldDisplayDismissButton: Boolean) =
            apply { this.shouldDisplayDismissButton = shouldDisplayDismissButton }

        fun setListener(listener: PaywallListener?) = apply { this.listener = listener }

        fun build() = PaywallOptions(offering, shouldDisplayDismissButton, listener, dismissRequest)
    }
}

@Composable
fun Paywall(options: PaywallOptions) {
    // The view is built once in the factory, with no update block, so options from later
    // recompositions never reach it; RevenueCat's Paywall draws its UI from the options it is
    // given.
    AndroidView(factory = { context ->
        PaywallStandInView(
            context,
            options.offering,
            options.listener,
            options.dismissRequest.takeIf { options.shouldDisplayDismissButton },
        )
    })
}
