/* Stand-in for the Adjust SDK's AdjustConfig (com.adjust.sdk:adjust-android is not on the class path here). */
package com.adjust.sdk

import android.content.Context

class AdjustConfig(context: Context, val appToken: String, val environment: String) {
    var logLevel: LogLevel = LogLevel.INFO
    var fbAppId: String? = null
    var onDeferredDeeplinkResponseListener: OnDeferredDeeplinkResponseListener? = null
        private set

    internal val isValid: Boolean
        get() = appToken.length == 12 && (environment == "sandbox" || environment == "production")

    fun setOnDeferredDeeplinkResponseListener(listener: OnDeferredDeeplinkResponseListener) {
        onDeferredDeeplinkResponseListener = listener
    }
}
