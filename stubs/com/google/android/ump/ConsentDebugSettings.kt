/* Stand-in for UMP's ConsentDebugSettings (user-messaging-platform is not served here). */
package com.google.android.ump

import android.content.Context

class ConsentDebugSettings private constructor(val debugGeography: Int, val testDeviceHashedIds: List<String>) {

    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
        const val DEBUG_GEOGRAPHY_EEA = 1
        const val DEBUG_GEOGRAPHY_NOT_EEA = 2
    }

    class Builder(context: Context) {
        private var debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED
        private val testDeviceHashedIds = mutableListOf<String>()

        fun setDebugGeography(geography: Int): Builder = apply { debugGeography = geography }

        fun addTestDeviceHashedId(hashedId: String): Builder = apply { testDeviceHashedIds += hashedId }

        fun build() = ConsentDebugSettings(debugGeography, testDeviceHashedIds.toList())
    }
}
