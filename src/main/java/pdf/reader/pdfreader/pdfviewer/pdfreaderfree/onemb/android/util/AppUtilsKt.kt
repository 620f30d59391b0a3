/*
 * Small app helpers: a flag stored in the default preferences, an online-check extension, and the
 * switch for deferring splash interstitials.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util

import android.content.Context
import android.preference.PreferenceManager

import nativeads.ConnectivityChecks

/**
 * Marks whether the app was opened from outside (a file handed in by another app). The legacy
 * app-open ad reads and clears this "isOutside" flag on the next start.
 */
fun setOutSide(context: Context, value: Boolean) {
    // apply stores the flag in the background; the value is readable right away.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putBoolean("isOutside", value).apply()
}

/**
 * Delegates to ConnectivityChecks, so the result is false when there is no connectivity service.
 */
fun Context.isOnline(): Boolean = ConnectivityChecks.isOnline(this)

/** Deferring the splash interstitials follows the remote flag; this version has no local override. */
fun splashDeferInterEnabled(isSplashRemoteDeferInterEnabled: Boolean): Boolean =
    isSplashRemoteDeferInterEnabled
