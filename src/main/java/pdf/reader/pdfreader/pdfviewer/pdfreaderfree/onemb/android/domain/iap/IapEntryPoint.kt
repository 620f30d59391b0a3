/*
 * Four entry points; adding one affects every exhaustive when over them.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.iap

/** The places a paywall is entered from. */
enum class IapEntryPoint {
    SPLASH,
    ONBOARDING,
    MAIN,
    CARDS,
}
