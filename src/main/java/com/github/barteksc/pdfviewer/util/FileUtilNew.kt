/*
 * Copies the content behind an Android Uri into local files and works out a name for that content.
 * getFileName tries the provider's display-name column first, then a data-path column, and finally
 * the Uri's last path segment. from, fromAllDocViewer and fromNotiDownload each open the input
 * stream, resolve a name with getFileName, choose a destination file and stream the bytes through
 * copy. They differ only in how the destination is named and where it is placed. splitFileName and
 * rename are small helpers for building and changing those names.
 */
package com.github.barteksc.pdfviewer.util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtilNew {

    /**
     * Value that InputStream.read returns at end of stream; the copy loop stops when it sees it.
     */
    const val EOF = -1
    const val DEFAULT_BUFFER_SIZE = 1024 * 4

    /**
     * Only a "content" Uri runs the first query; for any other scheme the result stays null and
     * the second query runs. The first path keeps the extension, but the second strips it: a data
     * path of "/sdcard/a/report.pdf" yields "report".
     */
    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String? {

        var result: String? = null
        var cursor: Cursor? = null

        try {
            if (uri.scheme != null && uri.scheme.equals("content")) {

                // A null projection asks for all columns; if DISPLAY_NAME is absent,
                // getColumnIndex gives -1, and the resulting exception is swallowed by the catch
                // below.
                cursor = context.contentResolver?.query(uri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) result =
                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        } catch (e: Exception) {
            //IF CURSOR HAS AN EXCEPTION.
        } finally {
            //CHECK THAT CURSOR IS NOT NULL.
            //THEN CLOSE IT.
            try {
                // Closing in finally releases the cursor even when getString throws.
                cursor?.close()
            } catch (e: Exception) {
                //DO NOTHING.
            }
        }

        if (result == null) {
            try {

                // The projection has a single column, so getString(0) below reads the data path.
                val projection: Array<String>? = arrayOf(MediaStore.Images.Media.DATA)

                val contentResolver: ContentResolver = context.applicationContext.contentResolver

                val dataCursor =
                    contentResolver.query(uri, projection, null, null, null)

                dataCursor?.let {
                    try {
                        if (it.moveToFirst()) {
                            // A null data path leaves result null, so the final fallback still
                            // applies.
                            result = it.getString(0)?.run { File(this).nameWithoutExtension }
                        }
                    } catch (e: Exception) {
                    } finally {
                        it.close()
                    }
                }
            } catch (ex: Exception) {
                if (result == null) {
                    // This runs only when the query itself throws; the return below covers every
                    // other case where result is still null.
                    result = uri.lastPathSegment
                }
            }
        }

        //IF ALL FAILS, RETURN THE LAST PATH SEGMENT OF THE URI.
        return result ?: uri.lastPathSegment
    }

    /**
     * Reads up to 4096 bytes per call, writes exactly the n bytes read, and returns the running
     * total. A 10000-byte stream takes three reads: 4096 + 4096 + 1808. Neither stream is closed
     * here.
     */
    @Throws(IOException::class)
    fun copy(input: InputStream, output: OutputStream?): Long {
        var count: Long = 0
        var n: Int
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        while (EOF != input.read(buffer).also { n = it }) {
            output!!.write(buffer, 0, n)
            count += n.toLong()
        }
        return count
    }

    /**
     * The destination is cacheDir/<name>, so an existing file with that name is truncated and
     * overwritten.
     */
    @Throws(IOException::class)
    fun from(context: Context, uri: Uri): File {
        val inputStream = context.contentResolver.openInputStream(uri)
        val fileName = getFileName(context, uri)!!
        val splitName = splitFileName(fileName)
        var outFile: File?

        val cacheFile = File(context.cacheDir, File(fileName).name)
        // File(fileName).name already drops directories, but a name such as ".." still resolves
        // outside cacheDir after canonicalisation, so it is rejected. The input stream is closed
        // before throwing.
        if (cacheFile.canonicalFile.parentFile != context.cacheDir.canonicalFile) {
            inputStream?.close()
            throw IOException("Invalid file name: $fileName")
        }

        if (splitName[0].length < 3) {
            splitName[0] = splitName[0] + "  " // Prefix must be length 3 atleast
        }

        outFile = cacheFile

        outFile.deleteOnExit()
        var out: FileOutputStream? = null
        try {
            // If opening fails, the error is only printed and out stays null.
            out = FileOutputStream(outFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // If the provider returns no stream, the file exists but stays empty.
        if (inputStream != null) {
            copy(inputStream, out)
            inputStream.close()
        }
        out?.close()
        return outFile
    }

    /**
     * createTempFile adds a generated part to the prefix, so each call makes a new file in
     * cacheDir instead of overwriting one. For example, "a.pdf" gives the prefix "a  " and the
     * suffix ".pdf".
     */
    @Throws(IOException::class)
    fun fromAllDocViewer(context: Context, uri: Uri): File {
        val inputStream = context.contentResolver.openInputStream(uri)
        val fileName = getFileName(context, uri)!!
        val splitName = splitFileName(File(fileName).name)
        var outFile: File?

        if (splitName[0].length < 3) {
            // createTempFile rejects prefixes shorter than three characters with
            // IllegalArgumentException.
            splitName[0] = splitName[0] + "  " // Prefix must be length 3 atleast
        }

        outFile = File.createTempFile("${splitName[0]}", splitName[1], context.cacheDir)

        outFile.deleteOnExit()
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(outFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        if (inputStream != null) {
            copy(inputStream, out)
            inputStream.close()
        }
        out?.close()
        return outFile
    }

    /**
     * Writes into filesDir/NotiDownloads, creating it when needed, and always uses the ".pdf"
     * suffix whatever the source extension is.
     */
    @Throws(IOException::class)
    fun fromNotiDownload(context: Context, uri: Uri): File {
        val inputStream = context.contentResolver.openInputStream(uri)
        val fileName = getFileName(context, uri)!!
        val splitName = splitFileName(File(fileName).name)
        var outFile: File?

        val tempDir = File("${context.filesDir.absolutePath}/NotiDownloads")
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }

        if (splitName[0].length < 3) {
            splitName[0] = splitName[0] + "  " // Prefix must be length 3 atleast
        }

        outFile = File.createTempFile("${splitName[0]}", ".pdf", tempDir)

        outFile!!.deleteOnExit()
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(outFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        if (inputStream != null) {
            copy(inputStream, out)
            inputStream.close()
        }
        out?.close()
        return outFile
    }

    /**
     * An existing path is returned unchanged. Otherwise an empty temp file is made in mainDir and
     * renamed to finalFileName, and that path is returned. On IOException the input fileName is
     * returned instead.
     */
    fun getUniqueFileName(fileName: String, mainDir: File?, finalFileName: String): String? {
        try {
            val file = File(fileName)
            if (file.exists()) {
                return fileName
            } else {
                // replace removes every ".pdf" in the name, not only a trailing one.
                val newFileName = file?.name?.replace(".pdf", "")
                val newFile = File.createTempFile(newFileName, ".pdf", mainDir)
                return rename(newFile, finalFileName).absolutePath
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return fileName
    }

    /**
     * The target stays in the same directory, and any existing file with the new name is deleted
     * first so renameTo can take its place. newFile is returned whether or not the rename
     * succeeded.
     */
    fun rename(file: File, newName: String): File {
        val newFile = File(file.parent, newName)
        if (newFile != file) {
            if (newFile.exists() && newFile.delete()) {
                Log.d("FileUtil", "Delete old $newName file")
            }
            if (file.renameTo(newFile)) {
                Log.d("FileUtil", "Rename file to $newName")
            }
        }
        return newFile
    }

    /**
     * Splits at the last dot, and the extension keeps that dot: "report.final.pdf" gives
     * ["report.final", ".pdf"], and "README" gives ["README", ""].
     */
    fun splitFileName(fileName: String?): Array<String> {
        var name = fileName!!
        var extension = ""
        val i = fileName.lastIndexOf(".")
        if (i != -1) {
            name = fileName.substring(0, i)
            extension = fileName.substring(i)
        }

        return arrayOf(name, extension)
    }
}
