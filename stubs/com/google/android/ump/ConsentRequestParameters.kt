/* Stand-in for UMP's ConsentRequestParameters (user-messaging-platform is not served here). */
package com.google.android.ump

class ConsentRequestParameters private constructor(val consentDebugSettings: ConsentDebugSettings?) {
    class Builder {
        private var debugSettings: ConsentDebugSettings? = null

        /**
         * Ignores the flag, which UMP sends with the consent request.
         */
        fun setTagForUnderAgeOfConsent(underAge: Boolean): Builder = this

        fun setConsentDebugSettings(settings: ConsentDebugSettings): Builder = apply { debugSettings = settings }

        fun build() = ConsentRequestParameters(debugSettings)
    }
}
