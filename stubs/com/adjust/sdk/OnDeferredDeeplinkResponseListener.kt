/* Stand-in for the Adjust SDK's OnDeferredDeeplinkResponseListener (com.adjust.sdk:adjust-android is not on the class path here). */
package com.adjust.sdk

import android.net.Uri

fun interface OnDeferredDeeplinkResponseListener {
    fun launchReceivedDeeplink(deeplink: Uri?): Boolean
}
