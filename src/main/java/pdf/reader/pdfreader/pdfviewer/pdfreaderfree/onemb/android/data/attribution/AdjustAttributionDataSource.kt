/*
 * Turns Adjust's one-shot callback for attribution into a cached value that coroutines can await.
 * prefetch registers the callback once. The callback stores the campaign, sets the received flag
 * and completes every deferred that is waiting. awaitCampaign returns the cached value when
 * attribution has arrived. Otherwise it starts the prefetch, registers a CompletableDeferred and
 * suspends with a timeout. State is shared across threads through atomics and a copy-on-write
 * list, and no member resets it.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.attribution

import android.util.Log

import com.adjust.sdk.Adjust

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

@Singleton
class AdjustAttributionDataSource @Inject constructor() {

    /**
     * Null both before the callback and when Adjust reports no campaign. attributionReceived is
     * what tells these two cases apart.
     */
    private val cachedCampaign = AtomicReference<String?>(null)
    /**
     * Never reset, so an instance asks Adjust for attribution at most once.
     */
    private val prefetchStarted = AtomicBoolean(false)
    private val attributionReceived = AtomicBoolean(false)
    /**
     * Holds pending awaitCampaign calls. The copy-on-write list lets the callback thread read it
     * while coroutines add and remove entries.
     */
    private val waiters = CopyOnWriteArrayList<CompletableDeferred<String?>>()

    fun prefetch() {
        Log.i(TAG, "prefetch() ENTER | prefetchStarted=${prefetchStarted.get()} | attributionReceived=${attributionReceived.get()} | cachedCampaign=${cachedCampaign.get()}")
        // compareAndSet lets only the first caller through, even when calls overlap.
        if (!prefetchStarted.compareAndSet(false, true)) {
            Log.i(TAG, "prefetch() SKIP already started | attributionReceived=${attributionReceived.get()} | cachedCampaign=${cachedCampaign.get()}")
            return
        }
        Log.i(TAG, "prefetch() CALL Adjust.getAttribution")
        try {
            Adjust.getAttribution { attribution ->
                val campaign = attribution?.campaign
                val network = attribution?.network
                val tracker = attribution?.trackerName
                // The campaign is stored before the flag is raised. A reader that sees
                // attributionReceived as true therefore also sees the campaign.
                cachedCampaign.set(campaign)
                attributionReceived.set(true)
                Log.i(TAG, "prefetch() Adjust CALLBACK | campaign=$campaign | network=$network | trackerName=$tracker | waiterCount=${waiters.size}")
                // Resumes the coroutines suspended in awaitCampaign.
                completeWaiters(campaign)
            }
        } catch (t: Throwable) {
            Log.w(TAG, "prefetch() Adjust.getAttribution EXCEPTION: ${t.message}", t)
            // Mark attribution as received so pending waiters resume with the cached campaign.
            attributionReceived.set(true)
            completeWaiters(cachedCampaign.get())
        }
        Log.i(TAG, "prefetch() EXIT after registering Adjust callback")
    }

    fun getCachedCampaign(): String? {
        val v = cachedCampaign.get()
        Log.d(TAG, "getCachedCampaign() = $v")
        return v
    }

    fun hasReceivedAttribution(): Boolean {
        val v = attributionReceived.get()
        Log.d(TAG, "hasReceivedAttribution() = $v")
        return v
    }

    suspend fun awaitCampaign(timeoutMs: Long = DEFAULT_TIMEOUT_MS): String? {
        Log.i(TAG, "awaitCampaign() ENTER | timeoutMs=$timeoutMs | attributionReceived=${attributionReceived.get()} | prefetchStarted=${prefetchStarted.get()} | cachedCampaign=${cachedCampaign.get()}")
        if (attributionReceived.get()) {
            val v = cachedCampaign.get()
            Log.i(TAG, "awaitCampaign() FAST_PATH already received | campaign=$v")
            return v
        }
        Log.i(TAG, "awaitCampaign() ensure prefetch()")
        // Starts the request if no caller has done so yet. If it was already started, the call
        // does nothing.
        prefetch()
        if (attributionReceived.get()) {
            val v = cachedCampaign.get()
            Log.i(TAG, "awaitCampaign() FAST_PATH after prefetch | campaign=$v")
            return v
        }
        val deferred = CompletableDeferred<String?>()
        waiters.add(deferred)
        Log.i(TAG, "awaitCampaign() waiter registered | waiterCount=${waiters.size}")
        // Re-checks the flag after registering. If the callback ran between the earlier check and
        // add, completeWaiters may already have cleared the list, and this deferred would then
        // wait until the timeout.
        if (attributionReceived.get()) {
            waiters.remove(deferred)
            val v = cachedCampaign.get()
            Log.i(TAG, "awaitCampaign() RACE already received after register | campaign=$v")
            return v
        }
        Log.i(TAG, "awaitCampaign() SUSPEND waiting up to ${timeoutMs}ms")
        // withTimeoutOrNull returns null once timeoutMs passes. With the default of 6000 ms and no
        // callback, the result falls back to cachedCampaign.
        val result = withTimeoutOrNull(timeoutMs) { deferred.await() }
        // Removed on every path, so a deferred that timed out does not stay in the list.
        waiters.remove(deferred)
        val finalValue = result ?: cachedCampaign.get()
        if (result == null) {
            Log.w(TAG, "awaitCampaign() TIMEOUT after ${timeoutMs}ms | attributionReceived=${attributionReceived.get()} | cachedCampaign=$finalValue")
        } else {
            Log.i(TAG, "awaitCampaign() RESUMED with campaign=$result")
        }
        Log.i(TAG, "awaitCampaign() EXIT | campaign=$finalValue")
        return finalValue
    }

    fun completeWaiters(campaign: String?) {
        // Takes a snapshot and then clears the list. A waiter added while this runs relies on the
        // flag re-check in awaitCampaign, because the flag is set before this method is called.
        val snapshot = waiters.toList()
        waiters.clear()
        Log.i(TAG, "completeWaiters() | campaign=$campaign | completers=${snapshot.size}")
        snapshot.forEach { deferred ->
            if (!deferred.isCompleted) {
                deferred.complete(campaign)
                Log.d(TAG, "completeWaiters() completed one deferred")
            } else {
                Log.d(TAG, "completeWaiters() deferred already completed, skip")
            }
        }
    }

    companion object {
        const val TAG = "AcquisitionFlow"
        const val DEFAULT_TIMEOUT_MS = 6_000L
    }
}
