/*
 * Stand-in for the Play install referrer client (com.android.installreferrer:installreferrer), a store service:
 * the members the project calls. The store answers with the referrer it recorded for this install, [storeReferrer];
 * null means the app was not installed from the store, and the service reports FEATURE_NOT_SUPPORTED.
 */
package com.android.installreferrer.api

import android.content.Context
import android.os.Handler
import android.os.Looper

class InstallReferrerClient private constructor() {
    private var connected = false

    val installReferrer: ReferrerDetails
        get() {
            check(connected) { "Service not connected. Please start a connection before using the service." }
            return ReferrerDetails(storeReferrer.orEmpty())
        }

    fun startConnection(listener: InstallReferrerStateListener) {
        Handler(Looper.getMainLooper()).post {
            connected = storeReferrer != null
            listener.onInstallReferrerSetupFinished(
                if (connected) InstallReferrerResponse.OK else InstallReferrerResponse.FEATURE_NOT_SUPPORTED,
            )
        }
    }

    fun endConnection() { connected = false }

    class Builder(@Suppress("unused") private val context: Context) {
        fun build() = InstallReferrerClient()
    }

    object InstallReferrerResponse {
        const val OK = 0
        const val FEATURE_NOT_SUPPORTED = 2
    }

    companion object {
        /** The referrer the store recorded for this install (stand-in only). */
        @Volatile var storeReferrer: String? = null

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}
