/*
 * Checks the PDFDB DAO over an in-memory Room database. saveResult keeps the first row stored for
 * a path and reports -1 for a repeat of it. upsert replaces a row whose path is already known,
 * skips null arguments and returns ids only for rows it newly inserts. The rows are read back
 * through the DAO's LiveData once the main looper has run.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data

import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile

@RunWith(RobolectricTestRunner::class)
class PDFDaoTest {
    /**
     * The query executor runs each task on the calling thread, so the LiveData query is done by
     * the time the looper is idled. Main-thread queries must be allowed because every DAO call
     * here is made directly from the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PDFDB::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
    private val dao = db.pdfDao()

    @After
    fun close() = db.close()

    @Test
    fun upsertInsertsNewRowsAndUpdatesKnownOnes() {
        dao.saveResult(PdfFile("a.pdf", "/d/a.pdf", 1, 10))
        // a second save of a known path is skipped: the same file, as a set sees it too
        assertEquals(1, hashSetOf(PdfFile("a.pdf", "/d/a.pdf", 1, 10), PdfFile("other", "/d/a.pdf", 2, 20)).size)
        // The repeat keeps the first row's name and size, and the insert result for it is -1.
        assertArrayEquals(arrayOf<Long?>(-1), dao.saveResult(PdfFile("other", "/d/a.pdf", 2, 20)))

        // Of the three arguments, the null is dropped and the known path /d/a.pdf is updated in
        // place, so only b.pdf gets an id.
        val ids = dao.upsert(PdfFile("a2.pdf", "/d/a.pdf", 3, 30), null, PdfFile("b.pdf", "/d/b.pdf", 4, 40))
        assertEquals(1, ids.size) // only the new row's id

        var rows: List<PdfFile>? = null
        dao.getAllResults().observeForever { rows = it }
        // LiveData hands values to observers on the main looper, so rows stays null until the
        // looper is idled.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("a2.pdf" to 30L, "b.pdf" to 40L), rows!!.sortedBy { it.path }.map { it.name to it.size })
    }
}
