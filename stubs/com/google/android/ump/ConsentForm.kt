/* Stand-in for UMP's ConsentForm (user-messaging-platform is not served here): its dismissed listener. */
package com.google.android.ump

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}
