/* Stand-in for Firebase Remote Config's settings (firebase-config is not served here): the members the project calls. */
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        /**
         * Ignores the interval, which the real builder stores to throttle fetches.
         */
        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = this

        fun build() = FirebaseRemoteConfigSettings()
    }
}
