/*
 * Stand-in for purchases-ui's `PaywallActivity`: shows the plain stand-in paywall for the offering it was started
 * with and finishes with the outcome as its result (purchased, restored, or cancelled when closed).
 */
package com.revenuecat.purchases.ui.revenuecatui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.PaywallStandInView

/**
 * Hands back its outcome as a plain string extra under EXTRA_RESULT, whereas purchases-ui's
 * PaywallActivity returns a PaywallResult object to the launcher's handler.
 */
class PaywallActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val offerings = Store.offerings()
        val offering = intent.getStringExtra(EXTRA_OFFERING_ID)?.let { offerings?.getOffering(it) } ?: offerings?.current
        if (offering == null) {
            finishWith(ERROR)
            return
        }
        val listener = object : PaywallListener {
            override fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) = finishWith(PURCHASED)

            override fun onRestoreCompleted(customerInfo: CustomerInfo) = finishWith(RESTORED)
        }
        setContentView(PaywallStandInView(this, offering, listener) {
            setResult(RESULT_CANCELED)
            finish()
        })
    }

    private fun finishWith(result: String) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }

    internal companion object {
        const val EXTRA_OFFERING_ID = "offering_id"
        const val EXTRA_RESULT = "result"
        const val PURCHASED = "purchased"
        const val RESTORED = "restored"
        const val ERROR = "error"
    }
}
