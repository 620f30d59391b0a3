/*
 * Names the two onboarding flows and their stored strings. Values are read back through
 * fromPersisted, which matches the string exactly, case included.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution

/**
 * The onboarding flow a user is assigned from the install's campaign: IAP_FIRST for hybrid campaigns, AD_FIRST
 * otherwise. [analyticsValue] is the value persisted and reported.
 */
enum class AcquisitionFlow(val analyticsValue: String) {
    AD_FIRST("ad_first"),
    IAP_FIRST("iap_first");

    companion object {
        /** A missing or unknown persisted value reads as AD_FIRST. */
        fun fromPersisted(raw: String?): AcquisitionFlow = entries.firstOrNull { it.analyticsValue == raw } ?: AD_FIRST
    }
}
