/*
 * Tints an activity's status and navigation bars with one color drawn edge to edge, and picks dark
 * or light bar icons from that color's luminance. A hex color can be stored first and applied
 * later by consumePendingAndApply. That call clears the color, so a stored value is applied at
 * most once.
 */
package com.calnotec.revenuecat.sdk.paywall.presenter

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import timber.log.Timber

/**
 * Edge-to-edge system bars tinted with a paywall background color, with bar icon appearance
 * chosen from the color's luminance.
 */
internal object RcPaywallSystemBars {

    /**
     * Volatile, so a value set on one thread is visible to the thread that later consumes it.
     */
    @Volatile
    private var pendingBackgroundColor: Int? = null

    fun setPendingBackgroundColor(hex: String?) {
        pendingBackgroundColor = parseHexColorOrNull(hex)
    }

    /**
     * Applies the pending background color, if present, and clears it.
     */
    fun consumePendingAndApply(activity: Activity) {
        // Read once into a local, so the null check and apply see the same value.
        val color = pendingBackgroundColor
        if (color != null) {
            pendingBackgroundColor = null
            apply(activity, color)
        }
    }

    fun apply(activity: Activity, colorInt: Int) {
        try {
            val window = activity.window
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = colorInt
            window.navigationBarColor = colorInt
            // > 0.5 = light-ish (use dark bar icons).
            val lightBg = Color.luminance(colorInt) > 0.5f
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.isAppearanceLightStatusBars = lightBg
            controller.isAppearanceLightNavigationBars = lightBg
        } catch (e: Exception) {
            Timber.w(e, "Failed to apply RC system bars")
        }
    }

    internal fun parseHexColorOrNull(hex: String?): Int? {
        val raw = hex?.trim()?.removePrefix("#") ?: return null
        if (raw.isBlank()) return null
        return try {
            // Only six (RRGGBB) or eight (AARRGGBB) characters are accepted after trimming and
            // dropping one '#'. For example, " #FF0000 " parses to red, while "F00" gives null;
            // non-hex digits throw and are caught as null.
            when (raw.length) {
                6 -> Color.parseColor("#$raw")
                8 -> Color.parseColor("#$raw")
                else -> null
            }
        } catch (_: Exception) {
            null
        }
    }
}
