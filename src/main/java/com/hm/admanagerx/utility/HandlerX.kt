/*
 * Posts the block when the object is built; the object keeps no handle that could cancel it.
 */
package com.hm.admanagerx.utility

import android.os.Handler
import android.os.Looper

/** Runs [block] on the main thread after [delayMillis]. */
class HandlerX(delayMillis: Long, block: () -> Unit) {
    init {
        Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
    }
}
