/*
 * Applies a PDF's bookmark state to the repository: the model's isBookmarked flag decides whether
 * the file is added to or removed from the bookmarks.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import javax.inject.Inject
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.repository.PdfFileRepository

class UpdateBookmarkOfPdfImpl @Inject constructor(
    private val pdfFileRepository: PdfFileRepository
) : UpdateBookmarkOfPdf {

    override suspend fun invoke(pdfFile: PdfFileModel) {
        // The flag is read as the desired new state, so callers must set it before invoking.
        if (pdfFile.isBookmarked) {
            pdfFileRepository.addToBookmarkFiles(pdfFile)
        } else {
            pdfFileRepository.removeBookmarkFile(pdfFile)
        }
    }
}
