/*
 * A use case called like a function that returns a flow of recent PDF lists.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import kotlinx.coroutines.flow.Flow
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel

interface GetRecentPdfs {
    operator fun invoke(): Flow<List<PdfFileModel>>
}
