/*
 * Click throttling for views; each listener keeps its own last-click time, so separate views
 * throttle independently.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util

import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL_MS = 1000L

/**
 * Runs [onSafeClick] for a click unless it already ran for one less than a second before, so a
 * double tap acts once.
 */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    var lastClickAt = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // 0 means no click yet. With clicks at 5000 and 5600 ms the second is dropped, and a third
        // at 6100 runs, because dropped clicks leave the stored time alone.
        if (lastClickAt != 0L && now - lastClickAt < SAFE_CLICK_INTERVAL_MS) return@setOnClickListener
        lastClickAt = now
        onSafeClick(view)
    }
}
