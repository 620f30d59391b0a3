/*
 * Stand-in for RevenueCat's `Purchases` (com.revenuecat.purchases:purchases): the members the project calls.
 * Every request goes to the [Store] stand-in (RevenueCat's backend and the Play store) and is answered on the main
 * thread, as the real SDK does.
 */
package com.revenuecat.purchases

import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.ads.events.AdTracker
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.SyncAttributesAndOfferingsCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.paywalls.events.CustomPaywallImpressionParams
import java.util.UUID

class Purchases private constructor() {
    private val main = Handler(Looper.getMainLooper())

    var appUserID: String = newAnonymousId()
        private set

    /** Told whenever the backend changes this customer's info on its own (e.g. a subscription lapses). */
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    val adTracker: AdTracker = AdTracker()

    init { Store.register(appUserID) }

    internal fun deliver(block: () -> Unit) { main.post(block) }

    internal fun customerInfo(): CustomerInfo = Store.customerInfo(appUserID)

    internal fun customerInfoChanged() {
        val listener = updatedCustomerInfoListener ?: return
        deliver { listener.onReceived(customerInfo()) }
    }

    fun logIn(newAppUserID: String, callback: LogInCallback) {
        if (newAppUserID.isBlank()) {
            deliver { callback.onError(PurchasesError(PurchasesErrorCode.InvalidAppUserIdError)) }
            return
        }
        val created = !Store.knows(newAppUserID)
        appUserID = newAppUserID
        Store.register(newAppUserID)
        deliver { callback.onReceived(customerInfo(), created) }
    }

    fun logOut(callback: ReceiveCustomerInfoCallback) {
        if (appUserID.startsWith(ANONYMOUS_PREFIX)) {
            deliver { callback.onError(PurchasesError(PurchasesErrorCode.LogOutWithAnonymousUserError)) }
            return
        }
        appUserID = newAnonymousId()
        Store.register(appUserID)
        deliver { callback.onReceived(customerInfo()) }
    }

    fun setAttributes(attributes: Map<String, String>) = attributes.forEach { (k, v) -> Store.setAttribute(appUserID, k, v) }

    fun setEmail(email: String?) = setReserved("\$email", email)

    fun setKeyword(keyword: String?) = setReserved("\$keyword", keyword)

    fun setMediaSource(mediaSource: String?) = setReserved("\$mediaSource", mediaSource)

    fun setCampaign(campaign: String?) = setReserved("\$campaign", campaign)

    fun setAdGroup(adGroup: String?) = setReserved("\$adGroup", adGroup)

    fun setCreative(creative: String?) = setReserved("\$creative", creative)

    fun setAd(ad: String?) = setReserved("\$ad", ad)

    fun setAdjustID(adjustID: String?) = setReserved("\$adjustId", adjustID)

    /** The stand-in has no device identifiers (advertising id, IP) to send. */
    fun collectDeviceIdentifiers() = Unit

    /** There is no client cache in the stand-in: every request reads the backend. */
    fun invalidateCustomerInfoCache() = Unit

    /** Sends the Play account's purchases to the backend, as a restore without a callback. */
    fun syncPurchases() { Store.restore(appUserID) }

    fun syncAttributesAndOfferingsIfNeeded(callback: SyncAttributesAndOfferingsCallback) {
        deliver {
            val offerings = Store.offerings()
            if (offerings != null) callback.onSuccess(offerings) else callback.onError(PurchasesError(PurchasesErrorCode.ConfigurationError))
        }
    }

    fun trackCustomPaywallImpression(params: CustomPaywallImpressionParams) {
        synchronized(Store) { Store.impressions += params }
    }

    /**
     * Stores null as an empty string, while the SDK sends null, which deletes the attribute on the
     * backend.
     */
    private fun setReserved(key: String, value: String?) = Store.setAttribute(appUserID, key, value.orEmpty())

    companion object {
        private const val ANONYMOUS_PREFIX = "\$RCAnonymousID:"

        @Volatile internal var instance: Purchases? = null
            private set

        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        @JvmStatic
        val isConfigured: Boolean get() = instance != null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.",
            )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases().also { instance = it }

        private fun newAnonymousId() = ANONYMOUS_PREFIX + UUID.randomUUID().toString().replace("-", "")
    }
}
