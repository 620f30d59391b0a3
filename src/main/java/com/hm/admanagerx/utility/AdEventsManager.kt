/*
 * Keeps one process-wide slot for a load listener and one for a fail listener. Each setter
 * replaces the earlier listener, and each trigger passes the AdConfig to the current listener or
 * does nothing when the slot is null.
 */
package com.hm.admanagerx.utility

import android.util.Log
import com.hm.admanagerx.AdConfig

object AdEventsManager {
    var onAdLoaded: ((AdConfig) -> Unit)? = null
    var onAdFailed: ((AdConfig) -> Unit)? = null

    fun setLoadCallback( newCallback: (AdConfig) -> Unit) {
        Log.i("AdEventsManager", "setLoadCallback: ")
        onAdLoaded = newCallback
    }

    fun setFailCallback( newCallback: (AdConfig) -> Unit) {
        Log.i("AdEventsManager", "setFailCallback: ")
        onAdFailed = newCallback
    }

    /**
     * After this, triggers are no-ops until new listeners are set.
     */
    fun disposeCallbacks() {
        Log.i("AdEventsManager", "disposeCallbacks: ")
        onAdLoaded = null
        onAdFailed = null
    }

    fun triggerAdLoad(adConfig: AdConfig) {
        Log.i("AdEventsManager", "TAG triggerAdLoad: $onAdLoaded")
        onAdLoaded?.invoke(adConfig)
    }

    fun triggerAdFailed(adConfig: AdConfig) {
        Log.i("AdEventsManager", "TAG triggerAdFailed: $onAdFailed")
        onAdFailed?.invoke(adConfig)
    }
}
