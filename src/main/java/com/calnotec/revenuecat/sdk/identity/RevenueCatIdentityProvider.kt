/*
 * Forwards each IdentityProvider call to the Purchases instance from purchasesProvider, fetched
 * anew on every call rather than kept. logIn and logOut adapt the SDK callbacks to plain lambdas,
 * turning a PurchasesError into a RuntimeException that keeps only its message.
 */
package com.calnotec.revenuecat.sdk.identity

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

internal class RevenueCatIdentityProvider(
    private val purchasesProvider: () -> Purchases
) : IdentityProvider {

    /**
     * Any Exception from purchasesProvider or the appUserID read is caught and returned as null.
     */
    override fun getAppUserId(): String? =
        try {
            purchasesProvider().appUserID
        } catch (e: Exception) {
            null
        }

    /**
     * Unlike getAppUserId, an exception from purchasesProvider here is thrown to the caller, not
     * passed to onError; customerInfo and the created flag are dropped.
     */
    override fun logIn(appUserId: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        purchasesProvider().logIn(
            appUserId,
            object : LogInCallback {
                override fun onError(error: PurchasesError) = onError(RuntimeException(error.message))
                override fun onReceived(customerInfo: CustomerInfo, created: Boolean) = onSuccess()
            }
        )
    }

    override fun logOut(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        purchasesProvider().logOut(
            object : ReceiveCustomerInfoCallback {
                override fun onError(error: PurchasesError) = onError(RuntimeException(error.message))
                override fun onReceived(customerInfo: CustomerInfo) = onSuccess()
            }
        )
    }

    override fun setAttributes(attributes: Map<String, String>) {
        purchasesProvider().setAttributes(attributes)
    }

    override fun setEmail(email: String) {
        purchasesProvider().setEmail(email)
    }
}
