/*
 * Recognises the three splash interstitial keys by exact, case-sensitive match and holds a flag
 * that markSplashInterMissed raises; nothing here ever lowers it again.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads

/** This session's splash interstitials: which keys they are, and whether the session missed one. */
object SessionInterAdController {

    private val splashInterAdKeys =
        setOf("INTER_SPLASH_FIRST", "INTER_SPLASH_FAILED_LANGUAGE", "INTER_SPLASH_SECOND")

    var isSplashInterMissed = false
        private set

    fun isSplashInterAdKey(adKey: String): Boolean = adKey in splashInterAdKeys

    fun markSplashInterMissed() {
        isSplashInterMissed = true
    }
}
