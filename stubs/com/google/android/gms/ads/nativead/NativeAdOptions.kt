/* Stand-in for Google Mobile Ads' NativeAdOptions (play-services-ads is not served here). */
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor() {
    class Builder {
        /**
         * Ignores the ratio, as setAdChoicesPlacement ignores its placement; the Google Mobile Ads
         * builder keeps both in the options it builds.
         */
        fun setMediaAspectRatio(ratio: Int): Builder = this

        fun setAdChoicesPlacement(placement: Int): Builder = this

        fun build() = NativeAdOptions()
    }
}
