/*
 * Stand-in for Google's User Messaging Platform (user-messaging-platform; the version this code calls is not
 * served here). Consent is required where the real service requires it: for a device in the EEA, the UK or
 * Switzerland (by its SIM or locale country), or under the EEA debug geography. The stand-in consent form is
 * answered on the main looper with the user's consent.
 */
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    private var consentInformation: ConsentInformation? = null

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation =
        consentInformation ?: ConsentInformation().also { consentInformation = it }

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        val information = getConsentInformation(activity)
        Handler(Looper.getMainLooper()).post {
            // Turns REQUIRED straight into OBTAINED with no form on screen, while UMP shows its
            // form and keeps whatever the user chooses.
            if (information.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                information.consentStatus = ConsentInformation.ConsentStatus.OBTAINED
            }
            listener.onConsentFormDismissed(null)
        }
    }

    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        Handler(Looper.getMainLooper()).post {
            val status = getConsentInformation(activity).privacyOptionsRequirementStatus
            listener.onConsentFormDismissed(
                if (status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) null
                else FormError("Privacy options form is not required.")
            )
        }
    }
}
