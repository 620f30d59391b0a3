/*
 * Tests two of the app's ad helpers. NativeAdPair holds a loaded native ad and binds it into a
 * layout inside a container. InterDelayTimer lets an interstitial through only when 30 seconds
 * have passed since the last recorded show time.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.adsManager

import android.view.View
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdView
import com.hm.admanagerx.activity
import com.hm.admanagerx.idle
import com.hm.admanagerx.slot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R

@RunWith(RobolectricTestRunner::class)
class AdHelpersTest {

    @Test
    fun `a loaded native ad is bound into its layout and shown in the container`() {
        val activity = activity()
        val pair = NativeAdPair()
        // The native ad is loaded straight through AdLoader rather than through the library and
        // stored in pair.nativeAM from the callback. isLoaded then reports true.
        AdLoader.Builder(activity, "unit-native").forNativeAd { pair.nativeAM = it }.build()
            .loadAd(AdRequest.Builder().build())
        idle()
        assertTrue(pair.isLoaded)
        // The container starts out GONE so that the test proves populate makes it visible.
        val container = activity.slot().apply { visibility = View.GONE }
        pair.populate(activity, R.layout.native_ad_001, container)
        idle()
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue((container.getChildAt(0) as NativeAdView).nativeAd === pair.nativeAM)
    }

    @Test
    fun `the interstitial delay is spent at most once per 30 seconds`() {
        // With a last show time of 0 the delay counts as spent. A successful check records the
        // current time, so the immediate second call is refused.
        InterDelayTimer.lastShowTimeInMillis = 0L
        assertTrue(InterDelayTimer.isDelaySpent())
        assertFalse(InterDelayTimer.isDelaySpent())
        // 29 s ago is still inside the window, and exactly 30 s ago is outside it, so the window
        // closes at 30,000 ms inclusive.
        InterDelayTimer.lastShowTimeInMillis = System.currentTimeMillis() - 29_000
        assertFalse(InterDelayTimer.isDelaySpent())
        InterDelayTimer.lastShowTimeInMillis = System.currentTimeMillis() - 30_000
        assertTrue(InterDelayTimer.isDelaySpent())
    }
}
