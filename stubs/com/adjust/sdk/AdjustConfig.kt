/* Stand-in for Adjust's `AdjustConfig` (adjust-android): the members the project calls. */
package com.adjust.sdk

import android.content.Context

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var logLevel: LogLevel = LogLevel.INFO
        private set
    var onAttributionChangedListener: OnAttributionChangedListener? = null
        private set

    fun setLogLevel(logLevel: LogLevel) { this.logLevel = logLevel }

    fun setOnAttributionChangedListener(listener: OnAttributionChangedListener?) { onAttributionChangedListener = listener }
}
