/*
 * Adapts the Room DAO to the domain repository. Reads are DAO flows whose lists are mapped to
 * PdfFileModel, and bookmark writes convert the model to an entity first. Hilt builds the class
 * through its @Inject constructor, and RepositoryModule binds it to PdfFileRepository.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.local.db.PdfFileDao
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.toEntity
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.toModel
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.repository.PdfFileRepository

class PdfFileRepositoryImpl @Inject constructor(
    private val pdfFileDao: PdfFileDao
) : PdfFileRepository {

    /**
     * map runs toModel on every list the DAO flow emits, so each emission yields a fresh model
     * list.
     */
    override fun getRecentPdfs(): Flow<List<PdfFileModel>> = pdfFileDao.getRecent().map { it.toModel() }

    override fun getBookmarked(): Flow<List<PdfFileModel>> = pdfFileDao.getBookmarked().map { it.toModel() }

    /**
     * The whole model is converted, so every field of the model reaches the DAO write, not only
     * the bookmark state.
     */
    override suspend fun addToBookmarkFiles(pdfFile: PdfFileModel) = pdfFileDao.addPdfToBookmark(pdfFile.toEntity())

    override suspend fun removeBookmarkFile(pdfFile: PdfFileModel) = pdfFileDao.removeBookmark(pdfFile.toEntity())
}
