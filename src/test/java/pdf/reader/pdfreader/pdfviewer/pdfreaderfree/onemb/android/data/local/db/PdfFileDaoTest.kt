/*
 * Exercises PdfFileDao on an in-memory PdfFileDatabase. One row per pdfId carries both a recent
 * flag and a bookmark flag. Adding a pdf to either list sets that flag on the existing row without
 * overwriting its other columns. Removing a pdf from a list clears its flag, and the row is
 * deleted once neither flag is left. It also checks that recents come newest lastOpened first and
 * that a rename rewrites the stored path.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.local.db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFileEntity

@RunWith(RobolectricTestRunner::class)
class PdfFileDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PdfFileDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.pdfDao()

    /**
     * pdf(1) gives path /sdcard/a1.pdf, name a1.pdf and lastOpened 10, with both flags false, so
     * the DAO's add calls must set the flags themselves.
     */
    private fun pdf(id: Long, path: String = "/sdcard/a$id.pdf") = PdfFileEntity(
        pdfId = id, path = path, name = "a$id.pdf", pdfNameWithOutExtension = "a$id",
        lastOpened = 10, isRecentOpened = false, isBookmarked = false, dateModified = 1,
    )

    @After
    fun close() = db.close()

    @Test
    fun recentsAndBookmarksKeepARowWhileEitherFlagIsLeft() = runBlocking {
        dao.addToRecentPdf(pdf(1))
        // pdfId 1 is already stored, so the bookmark add sets its flag but keeps lastOpened 10
        // rather than 99, as the asserts below show.
        dao.addPdfToBookmark(pdf(1).copy(lastOpened = 99))
        val row = dao.getPdfById(1)!!
        assertTrue(row.isRecentOpened && row.isBookmarked)
        assertEquals(10, row.lastOpened)
        assertEquals(listOf(1L), dao.getBookmarked().first().map { it.pdfId })

        // The row survives removal from recents because its bookmark flag is still set.
        dao.removeFromRecents(pdf(1))
        assertEquals(false, dao.getPdfById(1)!!.isRecentOpened)
        dao.removeBookmark(pdf(1))
        assertNull(dao.getPdfById(1))
        assertNull(dao.isBookmarkedById(1))
    }

    @Test
    fun renameAndRecentOrder() = runBlocking {
        dao.addToRecentPdf(pdf(1))
        dao.addToRecentPdf(pdf(2).copy(lastOpened = 20))
        // pdf(2) opened at 20 sorts ahead of pdf(1) at 10.
        assertEquals(listOf(2L, 1L), dao.getRecent().first().map { it.pdfId })
        dao.renamePdf(1, "b", "b.pdf", "/sdcard/b.pdf")
        assertEquals("/sdcard/b.pdf", dao.getPdfById(1)!!.path)
    }
}
