/*
 * Wraps AdsManagerX.showAdByKey so the app's ad gate is checked before any full-screen ad is asked
 * for.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads

import androidx.appcompat.app.AppCompatActivity

import com.hm.admanagerx.AdsManagerX

/**
 * Full-screen ads by key behind the app's gate: a user without ads gets none.
 */
object GatedAdsManagerX {

    fun showAdByKey(
        adName: String,
        activity: AppCompatActivity,
        onAdDismissed: () -> Unit,
        onAdFail: () -> Unit,
        funBlock: () -> Unit,
    ) {
        // With ads removed, only funBlock runs and neither ad callback fires; when an ad is asked
        // for, funBlock is not used.
        if (activity.isRemoveAdsOnly()) {
            funBlock()
            return
        }
        AdsManagerX.showAdByKey(adName, activity, onAdDismissed, onAdFail)
    }
}
