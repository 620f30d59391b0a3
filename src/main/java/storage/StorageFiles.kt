/*
 * Exposes FileUtilNew.from as a static helper callable from Java, so code that holds only a uri
 * can get a File for it.
 */
package storage

import android.content.Context
import android.net.Uri
import com.github.barteksc.pdfviewer.util.FileUtilNew
import java.io.File

object StorageFiles {
    /** A copy of the uri's content in the cache folder, under its display name, which the file provider can share. */
    @JvmStatic
    fun getFileFromUri(context: Context, uri: Uri): File = FileUtilNew.from(context, uri)
}
