/* Stand-in for Adjust's `OnAttributionChangedListener` (adjust-android). */
package com.adjust.sdk

fun interface OnAttributionChangedListener {
    fun onAttributionChanged(attribution: AdjustAttribution?)
}
