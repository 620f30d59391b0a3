/*
 * Stand-in for RevenueCat's listener conversions (com.revenuecat.purchases:purchases, `ListenerConversions`):
 * the lambda forms of the requests the project calls, answered by the [Store] stand-in on the main thread.
 */
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreTransaction

/**
 * onError is never called here; RevenueCat's version reports failed fetches through it.
 */
fun Purchases.getCustomerInfoWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) = deliver { onSuccess(customerInfo()) }

fun Purchases.getOfferingsWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (offerings: Offerings) -> Unit,
) = deliver {
    val offerings = Store.offerings()
    if (offerings != null) onSuccess(offerings) else onError(PurchasesError(PurchasesErrorCode.ConfigurationError))
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit = { _, _ -> },
    onSuccess: (purchase: StoreTransaction?, customerInfo: CustomerInfo) -> Unit,
) {
    val product = purchaseParams.packageToPurchase.product
    // No purchase flow opens: the answer comes from Store's queued test answers, and the purchase
    // is refused when none is queued, unlike the store billing flow the real call starts.
    val answer = Store.purchase(appUserID, product)
    deliver {
        when (answer) {
            Store.Answer.PAID -> onSuccess(StoreTransaction(listOf(product.id)), customerInfo())
            Store.Answer.CANCELLED -> onError(PurchasesError(PurchasesErrorCode.PurchaseCancelledError), true)
            Store.Answer.REFUSED -> onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError), false)
            Store.Answer.ALREADY_OWNED -> onError(PurchasesError(PurchasesErrorCode.ProductAlreadyPurchasedError), false)
        }
    }
}

fun Purchases.restorePurchasesWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) {
    val restored = Store.restore(appUserID)
    deliver {
        if (restored) onSuccess(customerInfo()) else onError(PurchasesError(PurchasesErrorCode.StoreProblemError))
    }
}
