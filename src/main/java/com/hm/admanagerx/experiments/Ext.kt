/*
 * Holds top-level View and color helpers: dp-to-pixel conversion using the system density,
 * visibility setters that ignore null views, a rounded outlined background, and color-string
 * parsing that returns null instead of throwing.
 */
package com.hm.admanagerx.experiments

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View

fun Int.dpToPx(): Int {
    // Truncates toward zero, so at density 2.75, 1 dp gives 2.75, which becomes 2 px.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}
/**
 * INVISIBLE keeps the view's layout space, unlike hide, which uses GONE.
 */
fun makeInvisible(v: View?) { if (v != null) v.visibility = View.INVISIBLE }

fun hide(v: View?) { if (v != null) v.visibility = View.GONE }

fun show(v: View?) {
    if (v != null) {
        v.visibility = View.VISIBLE
    }
}
fun View.setGradientColorsPlaylist(validColor: Int) {
    Log.e("CHECK_COLOR","validColor: $validColor")

    val shape = GradientDrawable().apply {
        this.shape = GradientDrawable.RECTANGLE
        setStroke(1.dpToPx(), validColor)
        cornerRadius = 30.dpToPx().toFloat()
    }
    // Each call builds a new drawable and replaces the existing background.
    this.background = shape
}

fun String?.toSafeColorInt(): Int? {
    return try {
        if (this.isNullOrBlank()) return null
        val cleaned = this.trim()
        // Six-digit hex values without a leading '#' get one prepended
        val normalized = if (cleaned.startsWith("#")) cleaned
        else if (cleaned.length == 6) "#$cleaned"
        else cleaned
        // "ff0000" becomes "#ff0000", but an unprefixed 8-digit value stays as it is, fails to
        // parse, and the catch returns null.
        Color.parseColor(normalized)
    } catch (e: Exception) {
        Log.e("COLOR_PARSE", "Invalid color: $this")
        null
    }
}
