/*
 * Room entity stored as one row of pdf_table for a PDF file, with its path, names, size,
 * modification time and recent or bookmark flags; id left at 0 lets Room generate the key on
 * insert.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pdf_table")
@Keep
data class PdfFileEntity(
    @PrimaryKey(autoGenerate = true) val id: Long=0,
    val pdfId:Long =0,
    val path: String,
    val name: String,
    val pdfNameWithOutExtension: String,
    val lastOpened: Long=0L,
    val isRecentOpened: Boolean,
    val isBookmarked: Boolean,
    val dateModified: Long,
    val size: Long = 0,
)
