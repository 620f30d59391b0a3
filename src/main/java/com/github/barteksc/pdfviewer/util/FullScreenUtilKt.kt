/*
 * Switches an activity between immersive full-screen display and normal display.
 */
package com.github.barteksc.pdfviewer.util

import android.view.View
import androidx.fragment.app.FragmentActivity

@Suppress("DEPRECATION")
fun FragmentActivity.toggleFullscreen(fullscreen: Boolean) {
    // xor flips the three flags on every call, whatever the argument, so the system bars follow
    // the number of calls while the action bar follows fullscreen.
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility xor (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    try {
        if (fullscreen) {
            actionBar?.hide()
        } else {
            actionBar?.show()
        }
    } catch (ignore: java.lang.Exception) {
    }
}
