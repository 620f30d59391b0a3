/*
 * Runs under Robolectric and follows BannerElseNativeAd down two paths. An ad preloaded for one
 * slot name is later placed into a fresh container as a native ad view. With premium set, a load
 * leaves its container gone, with nothing loaded and nothing to show. Premium is switched back off
 * at the end.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads

import android.view.View
import com.google.android.gms.ads.nativead.NativeAdView
import com.hm.admanagerx.activity
import com.hm.admanagerx.idle
import com.hm.admanagerx.slot
import com.hm.admanagerx.startAdsLikePdfApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerElseNativeAdTest {

    @Test
    fun `a preloaded ad is shown in a later container, and premium users get a hidden slot with no load`() {
        startAdsLikePdfApp("""{"ads":[{"adName":"SLOT_P","adType":"n_002","adId":"unit-native-p"},
            {"adName":"SLOT_Q","adType":"n_002","adId":"unit-native-q"}]}""")
        idle()
        val activity = activity()

        val ad = BannerElseNativeAd("SLOT_P", "list")
        ad.preload(activity, activity)
        idle()
        assertTrue(ad.isLoaded())
        val container = activity.slot()
        assertTrue(ad.showPreloaded(container))
        assertTrue(container.getChildAt(0) is NativeAdView)

        activity.setPremium(true)
        val premium = BannerElseNativeAd("SLOT_Q", "list")
        val hidden = activity.slot()
        premium.load(activity, hidden)
        idle()
        assertEquals(View.GONE, hidden.visibility)
        assertFalse(premium.isLoaded() || premium.showPreloaded(activity.slot()))
        activity.setPremium(false)
    }
}
