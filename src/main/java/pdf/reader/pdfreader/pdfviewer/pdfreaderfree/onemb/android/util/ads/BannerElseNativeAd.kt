/*
 * Drives a NativeBannerFullExp experiment for one ad key and screen, acting only when the user is
 * not premium and the key's config allows showing. Preload fills the experiment without a
 * container, so showPreloaded can later attach one and report whether a ready ad appeared.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.hm.admanagerx.experiments.ExperimentManager
import com.hm.admanagerx.experiments.NativeBannerFullExp

class BannerElseNativeAd(private val adKey:String,screenId:String) {
        val experiment= NativeBannerFullExp(ExperimentManager(adKey, screenId))
    fun preload(lifecycleOwner: LifecycleOwner, context: Context) {
        if (!context.isPremium() && isAdShowByKey(adKey))
        experiment.initializeAds(lifecycleOwner, null, null,{},{})
    }

    /**
     * Hides the container and returns false when gated off; otherwise returns whether an existing
     * ad could be shown.
     */
    fun showPreloaded(adContainer: FrameLayout): Boolean {
        return if (!adContainer.context.isPremium() && isAdShowByKey(adKey)) {
            experiment.adContainer = adContainer
            experiment.showExistingAdIfAvailable()
        } else {
            adContainer.gone()
            false
        }
    }

    /**
     * Both experiment callbacks hide the container, as does the gated-off case.
     */
    fun load(lifecycleOwner: LifecycleOwner, adContainer: FrameLayout) {
        val context = adContainer.context
        if (!context.isPremium() && isAdShowByKey(adKey))
        experiment.initializeAds(
            lifecycleOwner,
            adContainer,
            null,
            adContainer::gone,
            adContainer::gone
        )
        else
            adContainer.gone()
    }

    fun resume(){
      experiment.resume()
    }

    fun isLoaded(): Boolean {
       return experiment.isExpAdLoaded()
    }


    fun pause(){
        experiment.pause()
    }


}
