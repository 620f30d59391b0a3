/*
 * Combines the suppress reasons with the user's ad status and pushes the result to the ad
 * library's load and show switches. suppress and restore change the reason set and apply the gate
 * again at once, and attachHostObserver applies it again on every foreground start. Because the
 * reasons form a set, suppressing twice with one reason needs only one restore.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads

import android.app.Application
import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.hm.admanagerx.setAppOpenAdLoad
import com.hm.admanagerx.setAppOpenAdShow

/** Why app-open ads are held back. */
enum class AppOpenAdSuppressReason { Premium }

/**
 * Keeps app-open ads off while any reason holds (a premium user), through the
 * ad library's own load and show switches.
 */
object AppOpenAdGate {

    /**
     * The current reasons, shared by every caller in the process.
     */
    private val reasons = mutableSetOf<AppOpenAdSuppressReason>()
    private var hostObserverAttached = false

    /**
     * The ad library turns its show switch back on at each process start, so the gate is applied
     * again whenever the app comes to the foreground.
     */
    fun attachHostObserver(application: Application) {
        // The flag stops repeated calls from adding a second observer, which would apply the gate
        // twice per start.
        if (hostObserverAttached) return
        hostObserverAttached = true
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = ensureRegistered(application)
        })
    }

    /** App-open ads may load and show unless a reason holds or the user has no ads. */
    fun ensureRegistered(context: Context) {
        // Load and show always get the same value; for example, no reasons but isRemoveAdsOnly
        // true gives false to both.
        val allowed = reasons.isEmpty() && !context.isRemoveAdsOnly()
        context.setAppOpenAdLoad(allowed)
        context.setAppOpenAdShow(allowed)
    }

    fun suppress(context: Context, reason: AppOpenAdSuppressReason) {
        reasons += reason
        ensureRegistered(context)
    }

    fun restore(context: Context, reason: AppOpenAdSuppressReason) {
        reasons -= reason
        ensureRegistered(context)
    }
}
