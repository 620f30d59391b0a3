/*
 * Domain contract for the recent and bookmarked PDF lists, which come as flows of whole lists, and
 * for the suspending bookmark add and remove.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.repository

import kotlinx.coroutines.flow.Flow
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel

interface PdfFileRepository {

    fun getRecentPdfs(): Flow<List<PdfFileModel>>

    fun getBookmarked(): Flow<List<PdfFileModel>>

    suspend fun addToBookmarkFiles(pdfFile: PdfFileModel)

    suspend fun removeBookmarkFile(pdfFile: PdfFileModel)
}
