/*
 * Stand-in only (RevenueCat has no such class): the billing service behind the `purchases` stand-in, i.e.
 * RevenueCat's backend and the Play store. It answers UNPAID: a purchase is refused and a restore finds nothing,
 * unless a test's own call says otherwise (approveNextPurchase, cancelNextPurchase, ownOnAccount).
 * The catalog (offerings, products, placements, product -> entitlement map) is read from the JSON file in
 * [offeringsFile] on every request; with no readable file, offerings requests fail.
 */
package com.revenuecat.purchases

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import com.revenuecat.purchases.models.Transaction
import com.revenuecat.purchases.paywalls.events.CustomPaywallImpressionParams
import java.io.File
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object Store {
    /** The catalog file this service serves. */
    @Volatile var offeringsFile: File? = null

    /** Paywall impressions and ad events the backend received, oldest first. */
    val impressions: MutableList<CustomPaywallImpressionParams> = mutableListOf()
    val adEvents: MutableList<Any> = mutableListOf()

    /** Answers for the next purchases: true = paid, false = the user cancels. None left: refused. */
    private val answers = ArrayDeque<Boolean>()
    /** Product ids the Play account holds (what a restore finds). */
    private val account = linkedSetOf<String>()
    /** appUserId -> (product id -> active). */
    private val subscribers = mutableMapOf<String, MutableMap<String, Boolean>>()
    private val attributes = mutableMapOf<String, MutableMap<String, String>>()

    @Synchronized fun approveNextPurchase() { answers.addLast(true) }

    @Synchronized fun cancelNextPurchase() { answers.addLast(false) }

    /** The Play account already holds [productId] (bought earlier, e.g. on another device). */
    @Synchronized fun ownOnAccount(productId: String) { account += productId }

    /** [productId] lapses (a subscription expired); the backend pushes the change to the app. */
    fun expire(productId: String) {
        synchronized(this) {
            account -= productId
            subscribers.values.forEach { if (it.containsKey(productId)) it[productId] = false }
        }
        Purchases.instance?.customerInfoChanged()
    }

    @Synchronized fun attributesOf(appUserId: String): Map<String, String> = attributes[appUserId].orEmpty().toMap()

    @Synchronized fun reset() {
        answers.clear(); account.clear(); subscribers.clear(); attributes.clear(); impressions.clear(); adEvents.clear()
    }

    @Synchronized internal fun setAttribute(appUserId: String, key: String, value: String) {
        attributes.getOrPut(appUserId) { mutableMapOf() }[key] = value
    }

    internal fun knows(appUserId: String): Boolean = synchronized(this) { subscribers.containsKey(appUserId) }

    /** null when the catalog file is missing or unreadable. */
    internal fun offerings(): Offerings? {
        val file = offeringsFile?.takeIf { it.isFile } ?: return null
        val root = runCatching { JsonParser.parseString(file.readText()).asJsonObject }.getOrNull() ?: return null
        val products = root.getAsJsonObject("products").entrySet().associate { (id, p) -> id to product(id, p.asJsonObject) }
        val all = root.getAsJsonObject("offerings").entrySet().associate { (id, ids) ->
            id to Offering(id, ids.asJsonArray.mapNotNull { products[it.asString] }.map { Package(it.id, it) })
        }
        val placements = root.getAsJsonObject("placements")
        val byPlacement = placements?.getAsJsonObject("offering_ids_by_placement")?.entrySet()
            ?.associate { (k, v) -> k to (if (v.isJsonNull) null else v.asString) }.orEmpty()
        val fallback = placements?.get("fallback_offering_id")?.takeUnless { it.isJsonNull }?.asString
        return Offerings(all[root.get("current_offering_id")?.asString], all, fallback, byPlacement)
    }

    @Synchronized internal fun customerInfo(appUserId: String): CustomerInfo {
        val owned = subscribers[appUserId].orEmpty()
        val types = offerings()?.all?.values?.flatMap { o -> o.availablePackages.map { it.product } }
            ?.associate { it.id to it.type }.orEmpty()
        val entitlements = entitlementMap().mapNotNull { (entitlementId, productIds) ->
            val held = productIds.filter { it in owned }
            val active = held.firstOrNull { owned[it] == true }
            (active ?: held.firstOrNull())?.let { entitlementId to EntitlementInfo(entitlementId, active != null, it) }
        }.toMap()
        return CustomerInfo(
            EntitlementInfos(entitlements),
            owned.filter { (id, active) -> active && types[id] == ProductType.SUBS }.keys,
            owned.keys.filter { types[it] == ProductType.INAPP }.map { Transaction(it) },
        )
    }

    enum class Answer { PAID, CANCELLED, REFUSED, ALREADY_OWNED }

    @Synchronized internal fun purchase(appUserId: String, product: StoreProduct): Answer {
        val owned = subscribers.getOrPut(appUserId) { linkedMapOf() }
        if (product.type == ProductType.SUBS && owned[product.id] == true) return Answer.ALREADY_OWNED
        val paid = answers.removeFirstOrNull() ?: return Answer.REFUSED
        if (!paid) return Answer.CANCELLED
        account += product.id
        owned[product.id] = true
        return Answer.PAID
    }

    /** false when the Play account holds nothing to restore. */
    @Synchronized internal fun restore(appUserId: String): Boolean {
        if (account.isEmpty()) return false
        val owned = subscribers.getOrPut(appUserId) { linkedMapOf() }
        account.forEach { owned[it] = true }
        return true
    }

    @Synchronized internal fun register(appUserId: String) { subscribers.getOrPut(appUserId) { linkedMapOf() } }

    private fun entitlementMap(): Map<String, List<String>> {
        val file = offeringsFile?.takeIf { it.isFile } ?: return emptyMap()
        val root = runCatching { JsonParser.parseString(file.readText()).asJsonObject }.getOrNull() ?: return emptyMap()
        return root.getAsJsonObject("entitlements")?.entrySet()
            ?.associate { (id, ids) -> id to ids.asJsonArray.map { it.asString } }.orEmpty()
    }

    private fun product(id: String, json: JsonObject): StoreProduct {
        val micros = json.get("price_micros").asLong
        val currency = json.get("currency").asString
        val price = price(micros, currency)
        val type = if (json.get("type").asString == "subs") ProductType.SUBS else ProductType.INAPP
        val options = if (type == ProductType.SUBS) {
            val phases = listOfNotNull(
                json.get("free_trial")?.asString?.let { PricingPhase(period(it), price(0, currency)) },
                PricingPhase(period(json.get("period").asString), price),
            )
            SubscriptionOptions(listOf(SubscriptionOption(phases)))
        } else {
            null
        }
        return StoreProduct(id, type, json.get("title").asString, price, options)
    }

    private fun price(micros: Long, currency: String): Price {
        val format = NumberFormat.getCurrencyInstance(Locale.US).apply { this.currency = Currency.getInstance(currency) }
        return Price(format.format(micros / 1_000_000.0), micros, currency)
    }

    /** ISO-8601 "P1M", "P7D", "P1Y", "P1W". */
    private fun period(iso: String): Period {
        val unit = when (iso.last()) {
            'D' -> Period.Unit.DAY
            'W' -> Period.Unit.WEEK
            'M' -> Period.Unit.MONTH
            'Y' -> Period.Unit.YEAR
            else -> Period.Unit.UNKNOWN
        }
        return Period(iso.drop(1).dropLast(1).toInt(), unit)
    }
}
