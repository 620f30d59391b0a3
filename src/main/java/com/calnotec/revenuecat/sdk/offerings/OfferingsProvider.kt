package com.calnotec.revenuecat.sdk.offerings

import androidx.compose.runtime.internal.StabilityInferred
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

/**
 * Single source of truth for RevenueCat offerings, with an in-memory cache
 * bounded by [CACHE_TTL_MS]. Reads the [Purchases] instance from a pluggable
 * provider.
 */
@StabilityInferred(parameters = 0)
class OfferingsProvider(
    /** Resolver for the Purchases instance. */
    private val purchasesProvider: () -> Purchases,
) {
    companion object {
        /** Cache TTL: repeat fetches within this window are served from memory. */
        const val CACHE_TTL_MS = 5 * 60_000L

        const val FETCH_TIMEOUT_MS = 6_000L
    }

    /**
     * Cached offerings.
     *
     * `AtomicReference` so clearing the cache from one thread is safe against a
     * concurrent RC callback storing a fresh fetch on its thread.
     */
    private val cached = AtomicReference<Offerings?>(null)

    /**
     * Zero marks no stamp. Because now minus zero far exceeds the TTL, a zero stamp always reads
     * as stale. The stamp is written after [cached], not atomically with it.
     */
    @Volatile
    private var cachedAtMs: Long = 0L

    /** Read-only peek at the in-memory cache. */
    fun cachedSnapshot(): Offerings? = cached.get()

    /**
     * Synchronously clear the cached offerings and the TTL stamp, so the next
     * [fetch] pulls fresh from RevenueCat.
     */
    fun invalidate() {
        // Once the cache is cleared, [fetch] goes to the network, and its error path has no stale
        // value to fall back on.
        cached.set(null)
        cachedAtMs = 0L
    }

    /**
     * Listeners waiting for offerings. Components call [onFirstResolved]; if the
     * cache is already populated, the listener fires synchronously. Otherwise it
     * queues for the next successful [prefetch] / [fetch] landing.
     */
    private val firstResolvedListeners = CopyOnWriteArrayList<(Offerings) -> Unit>()

    /**
     * Each listener fires at most once. It runs synchronously on the caller's thread when a value
     * is cached, otherwise on the thread of the next successful [fetch]. [refreshInBackground]
     * never notifies listeners.
     */
    fun onFirstResolved(listener: (Offerings) -> Unit) {
        val current = cached.get()
        if (current != null) {
            listener(current)
        } else {
            firstResolvedListeners.add(listener)
            // A fetch that landed meanwhile has drained the list already: fire here instead.
            cached.get()?.let { if (firstResolvedListeners.remove(listener)) listener(it) }
        }
    }

    /**
     * Kick off (or refresh) the offerings fetch without waiting for UI. Safe to
     * call repeatedly — fetch dedupes against the cached value + TTL.
     */
    fun prefetch() {
        // The callbacks do nothing, but a success still fills the cache and drains the
        // first-resolved listeners.
        fetch(forceRefresh = false, onReady = {}, onError = {})
    }

    /**
     * Fetch offerings from RevenueCat, returning the cached value if present and
     * fresh.
     *
     * @param forceRefresh bypass the TTL and pull fresh from RevenueCat.
     * @param onReady fired with the offerings on success.
     * @param onError fired with the RC error only when no cached value exists.
     */
    fun fetch(
        forceRefresh: Boolean = false,
        onReady: (Offerings) -> Unit,
        onError: (PurchasesError) -> Unit,
    ) {
        val now = System.currentTimeMillis()
        val cachedValue = cached.get()
        // With the 300,000 ms TTL, a value stamped 200,000 ms ago is served from memory. At
        // 300,000 ms or more, or with forceRefresh, the network is used.
        if (!forceRefresh && cachedValue != null && now - cachedAtMs < CACHE_TTL_MS) {
            OfferingsDiagnostics.logFetch(forceRefresh = false, fromCache = true, offerings = cachedValue)
            onReady(cachedValue)
            // Soft-refresh in background if we're more than half-stale so the
            // next visit sees a near-fresh snapshot without blocking this one.
            if (now - cachedAtMs > CACHE_TTL_MS / 2) refreshInBackground()
            // At 200,000 ms age, the caller gets the cached value now, and because that is past
            // the 150,000 ms midpoint, a refresh replaces it later.
            return
        }
        purchasesProvider().getOfferingsWith(
            onError = { e ->
                Timber.tag("RcOffering").w("Offerings fetch error: %s", e.message)
                // If we have ANY cached value (even stale), serve it so the screen still renders.
                val fallback = cached.get()
                if (fallback != null) {
                    // A stale fallback goes to onReady, so onError fires only when nothing was
                    // ever cached or the cache was invalidated.
                    OfferingsDiagnostics.logFetch(forceRefresh, fromCache = true, offerings = fallback)
                    onReady(fallback)
                } else {
                    OfferingsDiagnostics.logFetch(forceRefresh, fromCache = false, offerings = null)
                    onError(e)
                }
            },
            onSuccess = { offerings ->
                cached.set(offerings)
                cachedAtMs = System.currentTimeMillis()
                notifyFirstResolved(offerings)
                OfferingsDiagnostics.logFetch(forceRefresh, fromCache = false, offerings = offerings)
                onReady(offerings)
            },
        )
    }

    /**
     * Failures only log and keep the existing cache. A success restamps the cache but skips
     * listeners and diagnostics.
     */
    fun refreshInBackground() {
        purchasesProvider().getOfferingsWith(
            onError = { e -> Timber.d("Background offerings refresh failed: %s", e.message) },
            onSuccess = { offerings ->
                cached.set(offerings)
                cachedAtMs = System.currentTimeMillis()
            },
        )
    }

    fun notifyFirstResolved(offerings: Offerings) {
        // Drain in-flight: take the listeners drained off the list before notifying so a
        // listener that re-enters [onFirstResolved] (e.g. starts a chained wait) is not
        // looped over; one added meanwhile stays until it fires.
        val pending = firstResolvedListeners.toList()
        firstResolvedListeners.removeAll(pending)
        for (listener in pending) listener(offerings)
    }
}
