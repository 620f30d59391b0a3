package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

interface ResolveAcquisitionFlowUseCase {
    /**
     * The default wait for the attribution campaign is 6,000 ms, which is six seconds.
     */
    suspend operator fun invoke(timeoutMs: Long = 6_000): AcquisitionFlowResult
}
