/*
 * Per-screen paywall show decision backed by two file-level maps, visit counts and last-show
 * times, which live only until the process restarts.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.paywall

import java.util.concurrent.TimeUnit

private val visitsByScreen = mutableMapOf<String, Int>()
private val lastShownByScreen = mutableMapOf<String, Long>()

/**
 * Whether the paywall of [screenType] shows on this visit, by its display setting: 0 never, -1
 * every visit, -2 once per 24 hours, any other value on every n-th visit (at least 1), the first
 * visit included. [recordVisit] counts the visit (and a show) this session; without it the call
 * only asks.
 */
fun shouldShowPaywallByFrequency(display: Long, screenType: String, recordVisit: Boolean): Boolean {
    val now = System.currentTimeMillis()
    val visits = visitsByScreen[screenType] ?: 0
    val show = when (display) {
        0L -> false
        -1L -> true
        -2L -> lastShownByScreen[screenType]?.let { now - it >= TimeUnit.HOURS.toMillis(24) } ?: true
        else -> visits % display.toInt().coerceAtLeast(1) == 0
    }
    if (recordVisit) {
        visitsByScreen[screenType] = visits + 1
        if (show) lastShownByScreen[screenType] = now
    }
    return show
}
