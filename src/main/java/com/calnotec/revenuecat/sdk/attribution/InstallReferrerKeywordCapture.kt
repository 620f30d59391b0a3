/*
 * Reads the Play install referrer at most once per process and passes a search keyword from it to
 * RevenueCat. captureOnce opens a referrer client. Its listener checks the response code, parses
 * the referrer with extractSearchKeyword, calls setKeyword and then closes the connection. The
 * attempted latch is shared state, and only resetForTests clears it.
 */
package com.calnotec.revenuecat.sdk.attribution

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.calnotec.revenuecat.sdk.paywall.RevenueCatManager
import com.revenuecat.purchases.Purchases
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * Google Play INSTALL_REFERRER 에서 `utm_term` (또는 `keyword`) 힌트만 읽어
 * [Purchases.setKeyword] 에 넣는다.
 */
object InstallReferrerKeywordCapture {
    private val attempted = AtomicBoolean(false)

    fun captureOnce(context: Context) {
        // This check comes before the latch, so a call made before RevenueCat is ready does not
        // use up the single attempt.
        if (!RevenueCatManager.initialized) return
        // compareAndSet lets only one caller through even when threads race. The latch is never
        // cleared on failure or disconnect, so nothing is retried.
        if (!attempted.compareAndSet(false, true)) return

        val client = InstallReferrerClient.newBuilder(context.applicationContext).build()
        client.startConnection(
            object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    try {
                        // Any response other than OK ends the attempt, and the finally block still
                        // closes the client.
                        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                            Timber.d("[RcKeyword] install referrer unavailable, responseCode=%d", responseCode)
                            return
                        }
                        val referrer = client.installReferrer.installReferrer
                        val keyword = extractSearchKeyword(referrer)
                        if (keyword == null) {
                            Timber.d("[RcKeyword] no utm_term/keyword param in referrer: %s", referrer)
                            return
                        }
                        try {
                            Purchases.sharedInstance.setKeyword(keyword)
                            Timber.d("[RcKeyword] setKeyword ok")
                        } catch (t: Throwable) {
                            Timber.e(t, "[RcKeyword] setKeyword failed")
                        }
                    } finally {
                        // endConnection runs on every path out of the callback, including the
                        // early returns.
                        client.endConnection()
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    // One-shot per process; no retry.
                }
            },
        )
    }

    /**
     * Splits on '&' and then on the first '='. A segment with no '=' maps to an empty value, and
     * for a duplicate key the last value wins. A non-blank utm_term is used first, then keyword,
     * otherwise null. For example, "utm_source=x&utm_term=red%20shoes" returns "red shoes".
     */
    internal fun extractSearchKeyword(referrerUrl: String): String? {
        val params =
            referrerUrl.split('&').associate { segment ->
                val idx = segment.indexOf('=')
                if (idx < 0) segment to "" else segment.substring(0, idx) to segment.substring(idx + 1)
            }
        val raw = params["utm_term"]?.takeIf { it.isNotBlank() }
            ?: params["keyword"]?.takeIf { it.isNotBlank() }
            ?: return null
        return try {
            // URLDecoder turns "+" into a space and decodes %XX escapes as UTF-8. A malformed
            // escape such as "%zz" throws, and the raw value is returned instead.
            URLDecoder.decode(raw, "UTF-8")
        } catch (_: Throwable) {
            raw
        }
    }

    /** Unit-test seam — resets the per-process "try once" latch. */
    @Suppress("unused")
    internal fun resetForTests() {
        attempted.set(false)
    }
}
