/*
 * Opens a PDF from a content uri for display. It reads the uri's whole byte stream into memory for
 * the parser, and it also opens a read-only file descriptor for the platform renderer. When
 * reading the stream or parsing it fails, the uri is turned into a file path from its document
 * provider's authority (external storage, downloads, media) or from its scheme. On API 24 alone
 * the content may instead be copied into the app's files directory. That path is opened as a
 * mapped, paged or plain random-access source, or as a URL or class path resource, and the parsed
 * document and the renderer end up together in one OpenedPdf.
 */
package app.pdf

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils

import com.github.barteksc.pdfviewer.source.DocumentSource

import debuglog.DebugLog

import pdfread.PdfDoc
import pdfread.PdfFileReader
import pdfread.ReaderOptions

import pdfsource.ByteArraySource
import pdfsource.FileSource
import pdfsource.GuardedSource
import pdfsource.MappedChannelSource
import pdfsource.PagedChannelSource
import pdfsource.RandomSource

import pdfutil.ResourceAnchor
import pdfutil.StreamBytes

import pdfview.OpenedPdf
import pdfview.PdfOpener

import text.MessageText

import uripaths.UriPaths

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.URL

/**
 * The document source handed to the PDF view: holds the uri of the document ([kind] 13) and opens it.
 */
class TaggedWrapper : DocumentSource {
    /**
     * The Uri constructor sets this to 13; nothing in this class reads it back.
     */
    @JvmField var kind: Int = 0
    /**
     * Must hold a Uri when createDocument runs, since each use casts it with as Uri; any other
     * value throws ClassCastException.
     */
    @JvmField var payload: Any? = null

    @Throws(IOException::class)
    override fun createDocument(context: Context, opener: PdfOpener, password: String?): OpenedPdf {
        // The descriptor is opened before any parsing and is then owned by the returned result;
        // PdfRenderer needs a seekable descriptor, while the parser only works on the bytes read
        // below.
        val descriptor = context.contentResolver.openFileDescriptor(payload as Uri, "r")
        val reader: PdfFileReader = try {
            val stream = context.contentResolver.openInputStream(payload as Uri)
            val options = ReaderOptions()
            // use closes the stream even if readAll throws; the whole document is held in memory,
            // so a 30 MB file costs a 30 MB array.
            val bytes = stream.use { StreamBytes.readAll(it) }
            val source = ByteArraySource(bytes)
            // Any exception in this block, including the parser rejecting the bytes, goes to the
            // path-based fallback instead of failing.
            PdfFileReader(source, options)
        } catch (e: Exception) {
            // The content could not be read directly, so the uri is resolved to a file path instead.
            val uri = payload as Uri
            val sdk = Build.VERSION.SDK_INT
            // The labelled run block lets inner branches return@lookup a path early; otherwise the
            // last expression of the chosen branch is the path, and null means no path was found.
            val path: String? = run lookup@{
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    // Ids here look like "primary:Documents/a.pdf": parts[0] names the volume and
                    // parts[1] the path under it, so this id gives the external storage root plus
                    // "/Documents/a.pdf"; an id without a colon throws on parts[1].
                    if ("com.android.externalstorage.documents" == uri.authority) {
                        val docId = DocumentsContract.getDocumentId(uri)
                        val parts = docId.split(":").toTypedArray()
                        val type = parts[0]
                        val relativePath = "/" + parts[1]
                        var fullPath: String? = null
                        var found = false
                        if ("primary".equals(type, ignoreCase = true)) {
                            fullPath = Environment.getExternalStorageDirectory().toString() + relativePath
                            found = UriPaths.fileExists(fullPath)
                        }
                        // Non-primary volumes, or a primary path that doesn't exist, are tried
                        // under the SECONDARY_STORAGE and then EXTERNAL_STORAGE roots; the last
                        // candidate is kept whether or not it exists.
                        if (!found) {
                            fullPath = System.getenv("SECONDARY_STORAGE") + relativePath
                            if (!UriPaths.fileExists(fullPath)) {
                                fullPath = System.getenv("EXTERNAL_STORAGE") + relativePath
                                UriPaths.fileExists(fullPath)
                            }
                        }
                        if (fullPath == "") {
                            fullPath = null
                        }
                        fullPath
                    } else if ("com.android.providers.downloads.documents" == uri.authority) {
                        // From API 23 on, the display name is tried first and placed in the public
                        // Download folder, so a name of "a.pdf" gives the root plus
                        // "/Download/a.pdf".
                        if (sdk >= Build.VERSION_CODES.M) {
                            var cursor: Cursor? = null
                            try {
                                cursor = context.contentResolver
                                    .query(uri, arrayOf("_display_name"), null, null, null)
                                if (cursor != null && cursor.moveToFirst()) {
                                    val fileName = cursor.getString(0)
                                    val fullPath = Environment.getExternalStorageDirectory().toString() +
                                        "/Download/" + fileName
                                    if (!TextUtils.isEmpty(fullPath)) {
                                        return@lookup fullPath
                                    }
                                }
                            } finally {
                                cursor?.close()
                            }
                            // Reached when the query returns no row. An id prefixed "raw:" already
                            // carries a path, so "raw:/storage/x.pdf" gives "/storage/x.pdf";
                            // numeric ids are looked up as rows of the public downloads uri.
                            val docId = DocumentsContract.getDocumentId(uri)
                            if (TextUtils.isEmpty(docId)) {
                                null
                            } else if (docId.startsWith("raw:")) {
                                Regex("raw:").replaceFirst(docId, "")
                            } else {
                                val prefixes = arrayOf("content://downloads/public_downloads",
                                    "content://downloads/my_downloads")
                                try {
                                    val contentUri = Uri.parse(prefixes[0])
                                    val id = docId.toLong()
                                    UriPaths.dataColumn(context, ContentUris.withAppendedId(contentUri, id),
                                        null, null)
                                } catch (notNumeric: NumberFormatException) {
                                    val uriPath = uri.path!!
                                    val withoutDocument = Regex("^/document/raw:").replaceFirst(uriPath, "")
                                    Regex("^raw:").replaceFirst(withoutDocument, "")
                                }
                            }
                        } else {
                            val docId = DocumentsContract.getDocumentId(uri)
                            if (docId.startsWith("raw:")) {
                                Regex("raw:").replaceFirst(docId, "")
                            } else {
                                try {
                                    val contentUri = Uri.parse("content://downloads/public_downloads")
                                    val id = docId.toLong()
                                    // The result is stored in the shared UriPaths.downloadUri
                                    // field, so a non-numeric id leaves whatever value an earlier
                                    // call stored there.
                                    UriPaths.downloadUri = ContentUris.withAppendedId(contentUri, id)
                                } catch (notNumeric: NumberFormatException) {
                                    notNumeric.printStackTrace()
                                }
                                val downloadUri = UriPaths.downloadUri
                                if (downloadUri == null) {
                                    null
                                } else {
                                    val projection = arrayOf("_data")
                                    var cursor: Cursor? = null
                                    try {
                                        cursor = context.contentResolver.query(downloadUri, projection, null, null, null)
                                        if (cursor != null && cursor.moveToFirst()) {
                                            // getColumnIndexOrThrow throws if the provider has no
                                            // _data column; the finally block still closes the
                                            // cursor.
                                            cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                                        } else {
                                            null
                                        }
                                    } finally {
                                        cursor?.close()
                                    }
                                }
                            }
                        }
                    } else if ("com.android.providers.media.documents" == uri.authority) {
                        val docId = DocumentsContract.getDocumentId(uri)
                        // Media ids look like "image:42": the type picks the MediaStore table and
                        // the number is matched against _id; an unknown type passes a null table
                        // to dataColumn.
                        val parts = docId.split(":").toTypedArray()
                        val type = parts[0]
                        val contentUri = when (type) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            "document" -> MediaStore.Files.getContentUri("external")
                            else -> null
                        }
                        UriPaths.dataColumn(context, contentUri, "_id=?", arrayOf(parts[1]))
                    } else if (!UriPaths.needsCopy(uri)) {
                        null
                    } else {
                        UriPaths.copiedPath(uri, context)
                    }
                } else if (!"content".equals(uri.scheme, ignoreCase = true)) {
                    // Among non-content schemes only file uris yield a path; any other scheme ends
                    // in the IOException below.
                    if ("file".equals(uri.scheme, ignoreCase = true)) uri.path else null
                } else if ("com.google.android.apps.photos.content" == uri.authority) {
                    // For this photos authority the last path segment is used directly as the
                    // path.
                    uri.lastPathSegment
                } else if (UriPaths.needsCopy(uri)) {
                    UriPaths.copiedPath(uri, context)
                } else if (sdk != Build.VERSION_CODES.N) {
                    UriPaths.dataColumn(context, uri, null, null)
                } else {
                    // Copies the content into the app's files directory and uses that copy.
                    val cursor = context.contentResolver.query(uri, null, null, null, null)!!
                    val nameIndex = cursor.getColumnIndex("_display_name")
                    val sizeIndex = cursor.getColumnIndex("_size")
                    cursor.moveToFirst()
                    val displayName = cursor.getString(nameIndex)
                    cursor.getLong(sizeIndex).toString()
                    cursor.close()
                    // Only the last name component is kept, so a display name like "dir/x.pdf"
                    // becomes filesDir/x.pdf.
                    val file = fileInDirectory(context.filesDir, displayName)
                    try {
                        val input = context.contentResolver.openInputStream(uri)
                        val output = FileOutputStream(file)
                        // The buffer is sized to available() capped at 1048576 bytes; when
                        // available() reports 0, an 8192-byte buffer is used.
                        val bufferSize = minOf(input!!.available(), 1048576)
                        val buffer = ByteArray(if (bufferSize > 0) bufferSize else 8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                        DebugLog.debug("Size %s", file.length())
                        input.close()
                        output.close()
                        DebugLog.debug("Path %s", file.path)
                        DebugLog.debug("Size %s", file.length())
                    } catch (copyError: Exception) {
                        // A failed copy is only logged and the path is still returned, so a
                        // partial or empty file reaches the reader below.
                        DebugLog.error(copyError)
                    }
                    file.path
                }
            }
            // A null path from any branch becomes an IOException naming the original uri.
            val file = File(path ?: throw IOException(MessageText.format("{0} not found as file or resource.", uri)))
            val uriString = file.toURI().toString()
            val options = ReaderOptions()
            val uriFile = File(uriString)
            var stream: InputStream? = null
            val source: RandomSource
            if (!uriFile.canRead()) {
                // Text starting with none of these URI prefixes is treated as a class path
                // resource name.
                if (!uriString.startsWith("file:/") && !uriString.startsWith("http://") &&
                    !uriString.startsWith("https://") && !uriString.startsWith("jar:") &&
                    !uriString.startsWith("wsjar:") && !uriString.startsWith("wsjar:") &&
                    !uriString.startsWith("vfszip:")
                ) {
                    // Not a file or a URL: look it up as a class path resource.
                    val resourceName = if (uriString.startsWith("/")) uriString.substring(1) else uriString
                    try {
                        // The context class loader is tried first, then ResourceAnchor's class
                        // with a leading slash, then the system loader; the first non-null stream
                        // wins, and a SecurityException only skips the first loader.
                        val contextClassLoader = Thread.currentThread().contextClassLoader
                        if (contextClassLoader != null) {
                            stream = contextClassLoader.getResourceAsStream(resourceName)
                        }
                    } catch (ignored: SecurityException) {
                    }
                    if (stream == null) {
                        stream = ResourceAnchor::class.java.getResourceAsStream("/$resourceName")
                    }
                    val input = stream ?: ClassLoader.getSystemResourceAsStream(resourceName)
                    if (input == null) {
                        throw IOException(MessageText.format("{0} not found as file or resource.", uriString))
                    }
                    // The resource and URL branches both copy the full content into memory and
                    // close the stream in finally, ignoring close errors.
                    source = try {
                        ByteArraySource(StreamBytes.readAll(input))
                    } finally {
                        try {
                            input.close()
                        } catch (ignored: IOException) {
                        }
                    }
                } else {
                    // file:, http(s):, jar: and similar URIs are opened through java.net.URL.
                    val input = URL(uriString).openStream()
                    source = try {
                        ByteArraySource(StreamBytes.readAll(input))
                    } finally {
                        try {
                            input.close()
                        } catch (ignored: IOException) {
                        }
                    }
                }
            } else {
                // A readable file gets a random-access source chosen by size: an empty file uses
                // FileSource, files up to 67108864 bytes are mapped whole, and larger ones are
                // paged, both wrapped in GuardedSource; a 100000000-byte file therefore takes the
                // paged branch.
                val raf = RandomAccessFile(uriFile, "r")
                source = try {
                    if (raf.length() <= 0L) {
                        FileSource(raf)
                    } else {
                        try {
                            val channel = raf.channel
                            if (channel.size() <= 67108864L) {
                                GuardedSource(MappedChannelSource(channel))
                            } else {
                                GuardedSource(PagedChannelSource(channel))
                            }
                        } catch (mapError: IOException) {
                            // Memory mapping can fail; the file is then read without mapping.
                            if (!(mapError.message != null && mapError.message!!.contains("Map failed"))) {
                                throw mapError
                            }
                            FileSource(raf)
                        }
                    }
                } catch (openError: Exception) {
                    // On any failure the RandomAccessFile is closed before rethrowing; on success
                    // the chosen source keeps it open.
                    try {
                        raf.close()
                    } catch (ignored: IOException) {
                    }
                    throw openError
                }
            }
            PdfFileReader(source, options)
        }
        // Both paths meet here: the reader from the in-memory bytes or from the fallback source is
        // wrapped in a PdfDoc.
        val document = PdfDoc(reader)
        val result = OpenedPdf()
        result.descriptor = descriptor
        result.document = document
        // The renderer uses the same descriptor stored in the result; the !! throws
        // NullPointerException if openFileDescriptor returned null.
        result.renderer = PdfRenderer(result.descriptor!!)
        PdfDocument().close()
        return result
    }

    /**
     * Builds a file from only the final name component of name. The canonical check rejects names
     * such as ".." and a null or empty name, because their canonical parent is not directory;
     * "a.pdf" passes and gives directory/a.pdf.
     */
    @Throws(IOException::class)
    private fun fileInDirectory(directory: File, name: String?): File {
        val file = File(directory, File(name ?: "").name)
        val base = directory.canonicalFile
        if (file.canonicalFile.parentFile != base) {
            throw IOException("Invalid file name: $name")
        }
        return file
    }

    /**
     * Sets the kind tag to 13 and stores the uri that createDocument later casts back to Uri.
     */
    constructor(payload: Uri) {
        kind = 13
        this.payload = payload
    }

    companion object {
        @JvmField
        var fallbackInstance: TaggedWrapper? = null
        @JvmField
        @Volatile
        var sharedInstance: TaggedWrapper? = null
    }
}
