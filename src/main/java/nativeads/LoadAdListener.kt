/*
 * An AdListener that reacts only to a load failure. It hides the container with GONE, so the
 * container takes no layout space, and then calls the callback; other events keep the default
 * behaviour.
 */
package nativeads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import callbacks.SplashCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Hides the container when the native ad fails to load, and tells the callback. */
class LoadAdListener(
    context: Context,
    private val callback: SplashCallback?,
    private val adContainer: FrameLayout?
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        adContainer?.visibility = View.GONE
        callback?.onAdFailed()
    }
}
