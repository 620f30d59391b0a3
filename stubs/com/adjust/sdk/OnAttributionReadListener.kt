/* Stand-in for Adjust's `OnAttributionReadListener` (adjust-android). */
package com.adjust.sdk

fun interface OnAttributionReadListener {
    fun onAttributionRead(attribution: AdjustAttribution?)
}
