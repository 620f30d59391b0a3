/*
 * A Room row of table pdf_file keyed by path, and Serializable.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Keep
@Entity(tableName = "pdf_file")
data class PdfFile(
    var name: String,
    @PrimaryKey var path: String,
    var createdDate: Long?,
    var size: Long? = 0L
) : Serializable {

    /**
     * Equality uses only path, so entries with the same path but a different name, date or size
     * are equal, and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is PdfFile && other.path == path
    }

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String {
        // toString returns only the name, so string templates and logs show just the file name.
        return name
    }
}
