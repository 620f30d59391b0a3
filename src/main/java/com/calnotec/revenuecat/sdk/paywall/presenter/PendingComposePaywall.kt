/*
 * Stores open-paywall requests in a thread-safe map under a random UUID string, so a request can
 * be passed on as a plain id. put registers a request and returns its id, and peek reads it
 * without removing it.
 */
package com.calnotec.revenuecat.sdk.paywall.presenter

import com.calnotec.revenuecat.sdk.api.LaunchOrigin
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PresentationMode
import com.calnotec.revenuecat.sdk.sync.StatusRepository
import com.revenuecat.purchases.Offering
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds open-paywall requests under a generated id until they are taken.
 */
internal object PendingComposePaywall {

    internal data class Request(
        val offering: Offering,
        val entitlementId: String,
        val surfaceKey: String,
        val origin: LaunchOrigin,
        val mode: PresentationMode,
        val statusRepository: StatusRepository?,
        val onOutcome: (PaywallOutcome) -> Unit,
        val onError: (Throwable) -> Unit,
    )

    private val pending = ConcurrentHashMap<String, Request>()

    fun put(request: Request): String {
        val id = UUID.randomUUID().toString()
        pending[id] = request
        return id
    }

    fun peek(id: String): Request? = pending[id]

    /**
     * Removes as it reads, so a second take on the same id, or a peek after it, returns null.
     */
    fun take(id: String): Request? = pending.remove(id)
}
