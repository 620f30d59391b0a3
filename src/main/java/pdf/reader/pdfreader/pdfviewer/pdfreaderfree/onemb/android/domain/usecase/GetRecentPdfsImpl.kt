/*
 * Implements GetRecentPdfs by handing back the repository's recent-PDF Flow directly, with no
 * filtering or mapping, so collectors receive every list the repository emits.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.repository.PdfFileRepository

class GetRecentPdfsImpl @Inject constructor(
    private val pdfFileRepository: PdfFileRepository
) : GetRecentPdfs {

    override fun invoke(): Flow<List<PdfFileModel>> {
        return pdfFileRepository.getRecentPdfs()
    }
}
