/*
 * Room DAO for the pdf_file table. Inserts use IGNORE, so a conflicting row yields -1 instead of
 * throwing, and upsert relies on that -1 to choose update. Reads come back as LiveData that Room
 * refreshes when the table changes.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile

@Dao
interface PDFDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(pdfFile: PdfFile): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(pdfFile: PdfFile)

    // Inserts each file; files that already exist are updated instead and left out of the returned ids.
    @Transaction
    fun upsert(vararg entity: PdfFile?): Array<Long> {
        val idList = ArrayList<Long>()
        for (pdfFile in entity) {
            // Null entries are skipped and get no slot in the result.
            pdfFile?.let {
                val id = insert(it)
                // Example: upsert(newFile, existingFile, null) inserts newFile, updates
                // existingFile and returns only newFile's row id.
                if (id == -1L) {
                    update(it)
                } else {
                    idList.add(id)
                }
            }
        }
        return idList.toTypedArray()
    }

    /**
     * Rows that conflict are skipped and report -1 in the returned array.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveResult(vararg pdfFile : PdfFile?): Array<Long?>

    @Query("SELECT * FROM pdf_file")
    fun getAllResults(): LiveData<List<PdfFile>>
}
