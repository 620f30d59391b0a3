/*
 * Turns a document uri into a file path in one of two ways: by reading the media store's _data
 * column, or, for content under any other authority, through a cache copy made by FileUtilNew.
 * needsCopy chooses between the two, and fileExists checks the path that results.
 */
package uripaths

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.github.barteksc.pdfviewer.util.FileUtilNew
import java.io.File

/** Helpers that turn a document uri into a file path. */
object UriPaths {
    /** The last downloads uri built from a numeric document id. */
    @JvmField
    var downloadUri: Uri? = null

    /**
     * False for a null path, so a lookup that found nothing can be passed straight in.
     */
    @JvmStatic
    fun fileExists(path: String?): Boolean = path != null && File(path).exists()

    /** The file path in the `_data` column of the first row the query gives, or null. */
    @JvmStatic
    fun dataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        if (uri == null) return null
        // use closes the cursor on every path, including the early return from inside the lambda.
        // A null cursor from the resolver skips the block.
        context.contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow("_data"))
        }
        // Reached when the cursor is null or the query returned no rows.
        return null
    }

    /** Content outside the media store has no file path of its own, so it is read from a copy. */
    @JvmStatic
    fun needsCopy(uri: Uri): Boolean = uri.authority != MediaStore.AUTHORITY

    /** The path of a copy of the content in the cache folder. */
    @JvmStatic
    fun copiedPath(uri: Uri, context: Context): String = FileUtilNew.from(context, uri).path
}
