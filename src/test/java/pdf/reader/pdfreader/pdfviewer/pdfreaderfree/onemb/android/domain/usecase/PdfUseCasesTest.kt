/*
 * Checks the PDF use cases as Hilt provides them, through an entry point, against the same
 * PdfFileDao they use. Bookmarks are switched on and off with UpdateBookmarkOfPdf. They are read
 * back through GetAllBookmarkPdfs and GetRecentPdfs, whose invocations return flows sampled with
 * first. GetNewPdfFileModel is checked for the name and path it builds in the public Documents
 * folder. ClearTempFolderUseCase is checked for emptying the app's temp_split_pdf directory.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import android.content.Context
import android.os.Environment
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.components.SingletonComponent
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.local.db.PdfFileDao
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.toEntity
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel

/** The use cases as the app's Hilt modules bind them, over the file-backed store. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class PdfUseCasesTest {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface UseCases {
        fun pdfFileDao(): PdfFileDao
        fun getRecentPdfs(): GetRecentPdfs
        fun getAllBookmarkPdfs(): GetAllBookmarkPdfs
        fun updateBookmarkOfPdf(): UpdateBookmarkOfPdf
        fun getNewPdfFileModel(): GetNewPdfFileModel
        fun clearTempFolderUseCase(): ClearTempFolderUseCase
    }

    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val app = RuntimeEnvironment.getApplication()
    private val useCases by lazy { EntryPointAccessors.fromApplication(app, UseCases::class.java) }

    /**
     * lastOpened equals the id, and path and names are derived from it: pdf(2) is /d/2.pdf, named
     * 2.pdf.
     */
    private fun pdf(id: Long) = PdfFileModel(pdfId = id, path = "/d/$id.pdf", name = "$id.pdf",
        pdfNameWithOutExtension = "$id", lastOpened = id, dateModified = 5)

    @Test
    fun bookmarkOnAndOffBesideTheRecents() = runBlocking {
        // Row 1 enters through the dao directly, so only its recent flag is set.
        useCases.pdfFileDao().addToRecentPdf(pdf(1).toEntity())
        val updateBookmark = useCases.updateBookmarkOfPdf()
        // Bookmarking a pdfId that is not stored yet inserts it. It then shows under bookmarks but
        // not under recents.
        updateBookmark(pdf(2).copy(isBookmarked = true))
        assertEquals(listOf(2L), useCases.getAllBookmarkPdfs()().first().map { it.pdfId })
        // Whole-model equality shows the recent row comes back with isRecentOpened set and every
        // other field as given.
        assertEquals(listOf(pdf(1).copy(isRecentOpened = true)), useCases.getRecentPdfs()().first())

        // Clearing the only flag on row 2 takes it out of bookmarks, while row 1 stays in recents.
        updateBookmark(pdf(2).copy(isBookmarked = false))
        assertEquals(emptyList<PdfFileModel>(), useCases.getAllBookmarkPdfs()().first())
        assertEquals(listOf(1L), useCases.getRecentPdfs()().first().map { it.pdfId })
    }

    @Test
    fun newPdfFileModelIsNamedInTheDocumentsFolder() {
        val docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        // Given the save name report, the file is report.pdf in Documents. The first argument,
        // Scan, appears nowhere in the result.
        val given = useCases.getNewPdfFileModel()("Scan", "report")
        assertEquals(PdfFileModel(path = "${docs.absolutePath}/report.pdf", name = "report.pdf", savedName = "report",
            dateModified = given.dateModified), given)
        // The Documents folder exists after the call, ready to be written to.
        assertTrue(docs.isDirectory)

        val before = System.currentTimeMillis()
        // With no name, the saved name is the prefix, an underscore and dateModified, and the path
        // adds .pdf to it.
        val generated = useCases.getNewPdfFileModel()("Scan", null)
        assertEquals("Scan_${generated.dateModified}", generated.savedName)
        assertEquals("${docs.absolutePath}/Scan_${generated.dateModified}.pdf", generated.path)
        // dateModified is taken during the call, so it is never earlier than the time read just
        // before.
        assertTrue(generated.dateModified >= before)
    }

    @Test
    fun clearTempFolderDeletesItsFiles() = runBlocking {
        // getDir returns, and creates if needed, the app-private directory that the use case
        // empties.
        val temp = app.getDir("temp_split_pdf", Context.MODE_PRIVATE)
        File(temp, "page1.pdf").writeText("x")
        File(temp, "page2.pdf").writeText("y")
        useCases.clearTempFolderUseCase()()
        // The directory itself remains, with none of its files left.
        assertEquals(0, temp.listFiles()!!.size)
    }
}
