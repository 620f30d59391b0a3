/* Stand-in for Google Mobile Ads' MediaView (play-services-ads is not served here). */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Ignored here, unlike the real view.
     */
    fun setImageScaleType(scaleType: ImageView.ScaleType) {}
}
