/* Stand-in for the Play install referrer's `InstallReferrerStateListener` (installreferrer). */
package com.android.installreferrer.api

interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)

    fun onInstallReferrerServiceDisconnected()
}
