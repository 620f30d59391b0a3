package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import android.content.Context
import android.os.Environment
import androidx.room.Room
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.local.db.PdfFileDatabase
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.toEntity
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.repository.PdfFileRepositoryImpl
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel

@RunWith(RobolectricTestRunner::class)
class PdfUseCasesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, PdfFileDatabase::class.java).allowMainThreadQueries().build()
    private val repository = PdfFileRepositoryImpl(db.pdfDao())

    @After
    fun close() = db.close()

    private fun pdf(id: Long) = PdfFileModel(pdfId = id, path = "/d/$id.pdf", name = "$id.pdf",
        pdfNameWithOutExtension = "$id", lastOpened = id, dateModified = 5)

    @Test
    fun bookmarkToggleAndRecentsThroughTheRepository() = runBlocking {
        val updateBookmark = UpdateBookmarkOfPdfImpl(repository)
        db.pdfDao().addToRecentPdf(pdf(1).toEntity())
        updateBookmark(pdf(2).copy(isBookmarked = true))
        updateBookmark(pdf(1).copy(isBookmarked = true))

        assertEquals(listOf(1L, 2L), GetAllBookmarkPdfsImpl(repository)().first().map { it.pdfId }.sorted())
        assertEquals(listOf(pdf(1).copy(isRecentOpened = true, isBookmarked = true)), GetRecentPdfsImpl(repository)().first())

        updateBookmark(pdf(1).copy(isBookmarked = false))
        updateBookmark(pdf(2).copy(isBookmarked = false))
        assertEquals(emptyList<PdfFileModel>(), GetAllBookmarkPdfsImpl(repository)().first())
        assertEquals(listOf(1L), GetRecentPdfsImpl(repository)().first().map { it.pdfId })
    }

    @Test
    fun newPdfFileModelIsNamedInTheDocumentsFolder() {
        val docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        val given = GetNewPdfFileModelImpl()("Scan", "report")
        assertEquals(PdfFileModel(path = "${docs.absolutePath}/report.pdf", name = "report.pdf", savedName = "report",
            dateModified = given.dateModified), given)
        assertTrue(docs.isDirectory)

        val before = System.currentTimeMillis()
        val generated = GetNewPdfFileModelImpl()("Scan", null)
        assertEquals("Scan_${generated.dateModified}", generated.savedName)
        assertEquals("${docs.absolutePath}/Scan_${generated.dateModified}.pdf", generated.path)
        assertTrue(generated.dateModified >= before)
    }

    @Test
    fun clearTempFolderDeletesItsFiles() = runBlocking {
        val temp = app.getDir("temp_split_pdf", Context.MODE_PRIVATE)
        File(temp, "page1.pdf").writeText("x")
        File(temp, "page2.pdf").writeText("y")
        ClearTempFolderUseCaseImpl(app)()
        assertEquals(0, temp.listFiles()!!.size)
    }
}
