/* Stand-in for Google Mobile Ads' AdSize (play-services-ads is not served here): the sizes this code uses, in dp. */
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    override fun toString() = "${width}x$height"

    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LARGE_BANNER = AdSize(320, 100)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
        @JvmField val FULL_BANNER = AdSize(468, 60)

        /** The anchored adaptive banner for [width] dp: about a sixth of the screen height, 50..90 dp. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val metrics = context.resources.displayMetrics
            val screenHeightDp = (metrics.heightPixels / metrics.density).toInt()
            return AdSize(width, (screenHeightDp / 6).coerceIn(50, 90))
        }
    }
}
