/*
 * Part of the stand-in for Google Mobile Ads (play-services-ads; the version this code calls is not served here):
 * the ad server. It answers each request on the main looper from what was asked: no network -> NETWORK_ERROR, a
 * blank ad unit id -> INVALID_REQUEST, an ad unit id containing "nofill" -> NO_FILL, any other id -> an ad.
 * Full-screen ads show as a full-screen dialog over the activity; the user closing it dismisses the ad.
 */
package com.google.android.gms.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView

internal object StandInAdServer {
    private val main = Handler(Looper.getMainLooper())

    fun post(block: () -> Unit) {
        main.post(block)
    }

    @Suppress("DEPRECATION")
    fun answer(context: Context, adUnitId: String): LoadAdError? {
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return when {
            network?.isConnected != true -> LoadAdError("Network error.")
            adUnitId.isBlank() -> LoadAdError("Invalid ad unit ID.")
            adUnitId.contains("nofill", ignoreCase = true) -> LoadAdError("No fill.")
            else -> null
        }
    }

    fun responseInfo() = ResponseInfo(
        AdapterResponseInfo("AdMob Network", "stand-in", "AdMob (default)", "stand-in", "com.google.ads.mediation.admob.AdMobAdapter"),
        Bundle()
    )

    /** A paid event for one impression: the stand-in auction's flat price. */
    fun impressionValue() = AdValue(AdValue.PrecisionType.ESTIMATED, "USD", 1_000L)

    /** Shows the ad; [onShown] runs once it is on screen, [onClosed] when the user closes it. */
    fun showFullScreen(activity: Activity, adUnitId: String, onShown: () -> Unit, onClosed: () -> Unit) {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(TextView(activity).apply { text = "Ad: $adUnitId" })
        dialog.setOnDismissListener { onClosed() }
        dialog.show()
        post(onShown)
    }
}
