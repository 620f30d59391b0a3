/*
 * Passes on the repository's bookmarked-PDF Flow unchanged, with no filtering or mapping. What it
 * emits, and when, is whatever PdfFileRepository.getBookmarked provides.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.repository.PdfFileRepository

class GetAllBookmarkPdfsImpl @Inject constructor(private val pdfFileRepository: PdfFileRepository) : GetAllBookmarkPdfs {

    override fun invoke(): Flow<List<PdfFileModel>> {
        return pdfFileRepository.getBookmarked()
    }
}
