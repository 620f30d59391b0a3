/* Stand-in for UMP's ConsentDebugSettings (user-messaging-platform is not served here). */
package com.google.android.ump

import android.content.Context

class ConsentDebugSettings private constructor(val debugGeography: Int) {

    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
        const val DEBUG_GEOGRAPHY_EEA = 1
    }

    class Builder(context: Context) {
        private var debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED

        fun setDebugGeography(geography: Int): Builder = apply { debugGeography = geography }

        /**
         * Ignores the id, so the debug geography applies on any device, while UMP applies it only
         * to listed test devices.
         */
        fun addTestDeviceHashedId(hashedId: String): Builder = this

        fun build() = ConsentDebugSettings(debugGeography)
    }
}
