/*
 * Contract for a suspending call that yields an AcquisitionFlowResult, waiting by default
 * AcquisitionFlowRepository.ATTRIBUTION_WAIT_MS for attribution.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlowRepository

interface ResolveAcquisitionFlowUseCase {
    suspend operator fun invoke(timeoutMs: Long = AcquisitionFlowRepository.ATTRIBUTION_WAIT_MS): AcquisitionFlowResult
}
