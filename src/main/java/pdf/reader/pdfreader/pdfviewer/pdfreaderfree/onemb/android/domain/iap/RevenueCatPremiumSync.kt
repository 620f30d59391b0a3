/*
 * Bridges RevenueCat SDK callbacks to the app's local premium state. register adds one listener:
 * an active subscription, or a purchased, restored or already-owned paywall outcome, applies
 * premium and stores "is_premium" as true, while a revocation applies expiry and stores false.
 * refresh clears cached customer info, syncs purchases and asks the SDK to refetch customer info,
 * changing no local state itself.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.iap

import android.app.Application
import android.content.Context
import android.util.Log

import com.calnotec.revenuecat.sdk.RevenueCatSDK
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PremiumRevokeReason
import com.calnotec.revenuecat.sdk.api.RevenueCatSdkListener
import com.calnotec.revenuecat.sdk.api.SubscriptionStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.UserPreferences
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads.applyPremiumExpiry
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads.applyPremiumPurchase
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads.applyRemoveAdsPurchase

/**
 * Keeps the local premium state in sync with RevenueCat purchase events, restores and
 * customer-info refreshes.
 */
object RevenueCatPremiumSync {

    const val TAG = "RcPremiumSync"
    /**
     * SupervisorJob keeps one failed preference write from cancelling the scope for later
     * launches, and Main.immediate starts the write at once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @Volatile
    private var registered = false

    fun register(application: Application) {
        // Stops a second registration from adding another listener, which would apply every event
        // twice.
        if (registered) return
        registered = true
        val userPreferences = UserPreferences(application)
        RevenueCatSDK.addListener(
            object : RevenueCatSdkListener {
                override fun onSubscriptionStatusChanged(status: SubscriptionStatus) {
                    // Other statuses change nothing here, so premium is only taken away through
                    // onPremiumRevoked.
                    if (status is SubscriptionStatus.Active) {
                        applyPremium(application, userPreferences)
                    }
                }

                override fun onPremiumRevoked(reason: PremiumRevokeReason) {
                    Log.i(TAG, "premium revoked reason=$reason")
                    application.applyPremiumExpiry()
                    scope.launch { userPreferences.saveBooleanValue("is_premium", false) }
                }

                override fun onRemoveAdsPurchased() {
                    Log.i(TAG, "remove ads purchased")
                    // Removing ads leaves the stored "is_premium" flag untouched.
                    application.applyRemoveAdsPurchase()
                }

                override fun onPaywallOutcome(outcome: PaywallOutcome) {
                    // These three outcomes all lead to the same premium grant; every other outcome
                    // leaves the local state unchanged.
                    when (outcome) {
                        is PaywallOutcome.Purchased,
                        is PaywallOutcome.Restored,
                        is PaywallOutcome.AlreadyOwned,
                        -> applyPremium(application, userPreferences)

                        else -> Unit
                    }
                }
            },
        )
        Log.i(TAG, "RevenueCat premium listener registered")
    }

    fun refresh(context: Context) {
        if (!RevenueCatSDK.isRevenueCatEnabled()) return
        // Only the application context goes on to the SDK call, so no Activity is held by its
        // callback.
        val appContext = context.applicationContext
        // Invalidate cached CustomerInfo so the next refresh fetches it anew, then sync purchases.
        runCatching {
            // Checking isConfigured skips the shared instance before setup, and runCatching logs
            // any exception so refreshCustomerInfo below still runs.
            if (com.revenuecat.purchases.Purchases.isConfigured) {
                com.revenuecat.purchases.Purchases.sharedInstance.invalidateCustomerInfoCache()
                com.revenuecat.purchases.Purchases.sharedInstance.syncPurchases()
            }
        }.onFailure { Log.e(TAG, "syncPurchases failed: ${it.message}") }
        RevenueCatSDK.refreshCustomerInfo(appContext) { success ->
            Log.i(TAG, "refreshCustomerInfo success=$success")
        }
    }

    /**
     * Applies the in-memory premium change first, then stores the flag on the main scope without
     * waiting.
     */
    private fun applyPremium(application: Application, userPreferences: UserPreferences) {
        Log.i(TAG, "applying premium from RC")
        application.applyPremiumPurchase()
        scope.launch { userPreferences.saveBooleanValue("is_premium", true) }
    }
}
