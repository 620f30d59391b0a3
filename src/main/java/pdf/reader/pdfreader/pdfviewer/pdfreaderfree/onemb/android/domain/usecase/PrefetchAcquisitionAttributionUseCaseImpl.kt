/*
 * Starts the repository's attribution prefetch only while no acquisition flow has been decided,
 * logging entry, skip and exit under the AcquisitionFlow tag.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import android.util.Log
import javax.inject.Inject
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlowRepository

class PrefetchAcquisitionAttributionUseCaseImpl @Inject constructor(
    private val repository: AcquisitionFlowRepository,
) : PrefetchAcquisitionAttributionUseCase {

    override fun invoke() {
        Log.i("AcquisitionFlow", "PrefetchUseCase.invoke() ENTER | isFlowDecided=${repository.isFlowDecided()}")
        // Once a flow is decided, prefetching is skipped, so repeated calls after the decision do
        // nothing beyond logging.
        if (repository.isFlowDecided()) {
            Log.i("AcquisitionFlow", "PrefetchUseCase.invoke() SKIP flow already decided")
            return
        }
        Log.i("AcquisitionFlow", "PrefetchUseCase.invoke() start repository.prefetchAttribution()")
        repository.prefetchAttribution()
        Log.i("AcquisitionFlow", "PrefetchUseCase.invoke() EXIT")
    }
}
