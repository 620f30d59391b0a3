/*
 * Reads a bundled raw resource fully as text.
 */
package com.calnotec.revenuecat.sdk.routing

import android.content.Context
import androidx.annotation.RawRes
import timber.log.Timber

object BundledRoutingConfigLoader {

    fun read(context: Context, @RawRes resId: Int): String? {
        return try {
            context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            Timber.e(e, "[RcRouting] failed to read bundled routing config res=%d", resId)
            null
        }
    }
}
