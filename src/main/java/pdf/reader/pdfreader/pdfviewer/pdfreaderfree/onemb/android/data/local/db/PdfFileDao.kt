/*
 * Stores PDF entries in Room's pdf_table, where each row, looked up by pdfId, carries two
 * independent flags: recent and bookmarked. Reads return a single row, or Flows that Room re-emits
 * when the table changes. The transactional helpers first look the row up by pdfId, then insert or
 * update it, so setting one flag keeps the other. Clearing a flag deletes the row once neither
 * flag is still set.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.local.db

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFileEntity

@Keep
@Dao
interface PdfFileDao {

    /**
     * Returns null when no row has this pdfId, and the transactional helpers branch on that null.
     */
    @Query("SELECT * FROM pdf_table WHERE pdfId = :pdfId")
    suspend fun getPdfById(pdfId: Long): PdfFileEntity?

    @Query("SELECT * FROM pdf_table WHERE isRecentOpened = 1 ORDER BY lastOpened DESC")
    fun getRecent(): Flow<List<PdfFileEntity>>

    @Query("SELECT * FROM pdf_table WHERE isBookmarked = 1")
    fun getBookmarked(): Flow<List<PdfFileEntity>>

    /**
     * REPLACE overwrites a conflicting row entirely, so a direct call can reset flags that the
     * helpers below would keep.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPdf(pdf: PdfFileEntity)

    @Update
    suspend fun updatePdf(pdf: PdfFileEntity)

    @Delete
    suspend fun deletePdf(pdf: PdfFileEntity)


    /**
     * Matches by path rather than pdfId, so it can move a row to a new pdfId; nothing changes if
     * no row has this path.
     */
    @Query("UPDATE pdf_table SET pdfId = :pdfId, dateModified = :dateModified WHERE path = :path")
    suspend fun updatePdfIdDate(path: String, pdfId: Long, dateModified: Long)

    /**
     * Null means no row exists, while false means a row exists that is not bookmarked.
     */
    @Query("SELECT isBookmarked FROM pdf_table WHERE pdfId = :id")
    suspend fun isBookmarkedById(id: Long): Boolean?

    @Query("DELETE FROM pdf_table WHERE pdfId = :pdfId")
    suspend fun removeFromDb(pdfId: Long)


    @Query("UPDATE pdf_table SET pdfNameWithOutExtension = :newNameWithoutExt, name = :newName, path = :path WHERE pdfId = :id")
    suspend fun renamePdf(id: Long, newNameWithoutExt: String, newName: String, path: String)

    @Transaction
    suspend fun addToRecentPdf(pdf: PdfFileEntity) {
        val existing = getPdfById(pdf.pdfId)
        // For an existing row only isRecentOpened and lastOpened change, and its stored
        // isBookmarked and other fields win over the argument's.
        if (existing == null) insertPdf(pdf.copy(isRecentOpened = true))
        else updatePdf(existing.copy(isRecentOpened = true, lastOpened = pdf.lastOpened))
    }

    @Transaction
    suspend fun addPdfToBookmark(pdf: PdfFileEntity) {
        val existing = getPdfById(pdf.pdfId)
        if (existing == null) insertPdf(pdf.copy(isBookmarked = true))
        else updatePdf(existing.copy(isBookmarked = true))
    }

    // Keeps the row while it is still in recents, otherwise deletes it
    @Transaction
    suspend fun removeBookmark(pdf: PdfFileEntity) {
        val existing = getPdfById(pdf.pdfId)
        // A pdfId with no row makes this a no-op.
        if (existing != null) {
            if (existing.isRecentOpened) updatePdf(existing.copy(isBookmarked = false))
            else deletePdf(existing)
        }
    }

    // Keeps the row while it is still bookmarked, otherwise deletes it
    @Transaction
    suspend fun removeFromRecents(pdf: PdfFileEntity) {
        val existing = getPdfById(pdf.pdfId)
        if (existing != null) {
            if (existing.isBookmarked) updatePdf(existing.copy(isRecentOpened = false))
            else deletePdf(existing)
        }
    }

}
