/*
 * Holds an acquisition flow paired with a method string, as an immutable value with no logic.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlow

data class AcquisitionFlowResult(
    val flow: AcquisitionFlow,
    val method: String,
)
