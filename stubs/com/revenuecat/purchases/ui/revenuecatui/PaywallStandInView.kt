/*
 * Stand-in only (no purchases-ui class of this name): the plain view every stand-in paywall shows. One button per
 * package of the offering (buying it through `Purchases.purchaseWith`), a restore button and, when given, a close
 * button; the outcome goes to the [PaywallListener] as with RevenueCat's paywalls.
 */
package com.revenuecat.purchases.ui.revenuecatui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith

internal class PaywallStandInView(
    context: Context,
    offering: Offering?,
    listener: PaywallListener?,
    onClose: (() -> Unit)?,
) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        val shown = offering ?: Store.offerings()?.current
        addView(TextView(context).apply { text = shown?.identifier.orEmpty() })
        shown?.availablePackages?.forEach { pkg ->
            addView(button("${pkg.product.title} ${pkg.product.price.formatted}") {
                listener?.onPurchaseStarted(pkg)
                Purchases.sharedInstance.purchaseWith(
                    PurchaseParams.Builder(activity(), pkg).build(),
                    onError = { error, userCancelled ->
                        if (userCancelled) listener?.onPurchaseCancelled() else listener?.onPurchaseError(error)
                    },
                    onSuccess = { transaction: StoreTransaction?, info ->
                        listener?.onPurchaseCompleted(info, transaction ?: StoreTransaction(listOf(pkg.product.id)))
                    },
                )
            })
        }
        // Restoring here skips the listener's onRestoreStarted, which RevenueCat's paywalls call
        // before a restore begins.
        addView(button(RESTORE) {
            Purchases.sharedInstance.restorePurchasesWith(
                onError = { listener?.onRestoreError(it) },
                onSuccess = { listener?.onRestoreCompleted(it) },
            )
        })
        if (onClose != null) addView(button(CLOSE) { onClose() })
    }

    private fun button(label: String, onClick: () -> Unit) =
        Button(context).apply {
            text = label
            setOnClickListener { onClick() }
        }

    private fun activity(): Activity {
        var c = context
        while (c !is Activity) c = (c as ContextWrapper).baseContext
        return c
    }

    companion object {
        const val RESTORE = "Restore purchases"
        const val CLOSE = "Close"
    }
}
