/* Stand-in for Google Mobile Ads' NativeAdOptions (play-services-ads is not served here). */
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor(val mediaAspectRatio: Int, val adChoicesPlacement: Int) {
    class Builder {
        private var mediaAspectRatio = 0
        private var adChoicesPlacement = 1

        fun setMediaAspectRatio(ratio: Int): Builder = apply { mediaAspectRatio = ratio }

        fun setAdChoicesPlacement(placement: Int): Builder = apply { adChoicesPlacement = placement }

        fun build() = NativeAdOptions(mediaAspectRatio, adChoicesPlacement)
    }
}
