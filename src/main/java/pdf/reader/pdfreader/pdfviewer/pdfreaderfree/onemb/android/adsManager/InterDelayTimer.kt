/*
 * Allows one show per 30 seconds. isDelaySpent both checks the time and, when it returns true,
 * restarts the window.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.adsManager

import androidx.annotation.Keep

import java.util.Calendar

@Keep
object InterDelayTimer {
    var lastShowTimeInMillis = 0L

    fun isDelaySpent(): Boolean {
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        val milliSecondsSpent = currentTimeMillis - lastShowTimeInMillis

        // Integer division floors: 29,999 ms gives 29 s, so the result is false. The first call
        // passes because the start time is zero.
        val secondsSpent = milliSecondsSpent / 1000

        return if (secondsSpent >= 30) {
            lastShowTimeInMillis = currentTimeMillis
            true
        } else {
            false
        }
    }
}
