/* Stand-in for Adjust's `OnAdidReadListener` (adjust-android). */
package com.adjust.sdk

fun interface OnAdidReadListener {
    fun onAdidRead(adid: String?)
}
