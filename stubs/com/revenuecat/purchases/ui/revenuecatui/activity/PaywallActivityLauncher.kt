/*
 * Stand-in for purchases-ui's paywall activity API (com.revenuecat.purchases.ui.revenuecatui.activity:
 * PaywallActivityLauncher, its launch options, PaywallResult, PaywallResultHandler). The launcher starts
 * [PaywallActivity] for a result through the caller's ActivityResultRegistry and hands the result to the handler.
 */
package com.revenuecat.purchases.ui.revenuecatui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getCustomerInfoWith

sealed class PaywallResult {
    data object Cancelled : PaywallResult()

    data class Purchased(val customerInfo: CustomerInfo) : PaywallResult()

    data class Restored(val customerInfo: CustomerInfo) : PaywallResult()

    data class Error(val error: PurchasesError) : PaywallResult()
}

interface PaywallResultHandler : ActivityResultCallback<PaywallResult>

class PaywallActivityLaunchOptions private constructor(val offering: Offering?) {
    class Builder {
        private var offering: Offering? = null

        fun setOffering(offering: Offering?) = apply { this.offering = offering }

        /**
         * The flag is ignored and the activity looks the same either way, while in RevenueCat it
         * sets whether the paywall activity draws edge to edge.
         */
        fun setEdgeToEdge(edgeToEdge: Boolean) = this

        fun build() = PaywallActivityLaunchOptions(offering)
    }
}

class PaywallActivityLaunchIfNeededOptions private constructor(
    val offering: Offering?,
    val requiredEntitlementIdentifier: String,
) {
    class Builder {
        private var offering: Offering? = null
        private var requiredEntitlementIdentifier: String? = null

        fun setOffering(offering: Offering?) = apply { this.offering = offering }

        fun setRequiredEntitlementIdentifier(id: String?) = apply { requiredEntitlementIdentifier = id }

        /**
         * The flag is ignored here too.
         */
        fun setEdgeToEdge(edgeToEdge: Boolean) = this

        fun build() = PaywallActivityLaunchIfNeededOptions(
            offering,
            requireNotNull(requiredEntitlementIdentifier) { "requiredEntitlementIdentifier must be set" },
        )
    }
}

class PaywallActivityLauncher(resultCaller: ActivityResultCaller, resultHandler: PaywallResultHandler) {
    private val launcher = resultCaller.registerForActivityResult(Contract, resultHandler)

    fun launchWithOptions(options: PaywallActivityLaunchOptions) = launcher.launch(options.offering?.identifier)

    /** Shows the paywall only while the customer lacks the required entitlement. */
    fun launchIfNeededWithOptions(options: PaywallActivityLaunchIfNeededOptions) {
        Purchases.sharedInstance.getCustomerInfoWith { info ->
            if (info.entitlements[options.requiredEntitlementIdentifier]?.isActive != true) {
                launcher.launch(options.offering?.identifier)
            }
        }
    }

    private object Contract : ActivityResultContract<String?, PaywallResult>() {
        override fun createIntent(context: Context, input: String?) =
            Intent(context, PaywallActivity::class.java).putExtra(PaywallActivity.EXTRA_OFFERING_ID, input)

        override fun parseResult(resultCode: Int, intent: Intent?): PaywallResult {
            val info = { Purchases.sharedInstance.customerInfo() }
            return when (intent?.getStringExtra(PaywallActivity.EXTRA_RESULT)) {
                PaywallActivity.PURCHASED -> PaywallResult.Purchased(info())
                PaywallActivity.RESTORED -> PaywallResult.Restored(info())
                PaywallActivity.ERROR -> PaywallResult.Error(PurchasesError(PurchasesErrorCode.ConfigurationError))
                else -> PaywallResult.Cancelled
            }
        }
    }
}
