package app.pdf

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.RemoteException
import android.os.SystemClock
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem

import adsinternal.AdComponent
import adsinternal.AdLog
import adsinternal.ValueSupplier

import admedia.MediaPayload

import cascade.CascadePopup
import cascade.HoverSelectRunnable
import cascade.ShownMenu

import cipherbuffer.BufferedCipher
import cipherengine.BlockEngine
import ciphererrors.OutputLengthException
import ciphermode.ChainedBlockCipher
import cipherparams.IvParams
import cipherparams.KeyParams

import debuglog.DebugLog

import enumsupport.EnumOrdinals

import logimpl.BasicLogger
import logs.LoggerSource
import logs.NamedLogger

import measurement.ByteValue
import measurement.CodedOutput
import measurement.ConfigProviderCache
import measurement.LiteMessage
import measurement.MeasurementSupplier
import measurement.MessageSchema
import measurement.ProtoInternal
import measurement.ProtoMessage

import messages.LocalizedMessages

import migrations.SchemaMigration

import pdfobj.PdfDict
import pdfobj.PdfLexer
import pdfobj.PdfList
import pdfobj.PdfNameObj
import pdfobj.PdfNum
import pdfobj.PdfObj
import pdfobj.PdfRawToken
import pdfobj.PdfStr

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

import smallmap.SmallArrayMap

import startup.StartupTask

import tasks.CompletionListener
import tasks.FailureListener
import tasks.ResultListener

import text.MessageText

import uripaths.UriPaths

import widgets.LatchHost
import widgets.MenuHoverListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.URL
import java.nio.charset.Charset
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds one of several payloads, selected by [kind], and implements the behaviour for each of them.
 */
class TaggedWrapper : MenuHoverListener, ValueSupplier, com.google.android.gms.ads.mediation.rtb.a_2,
    MeasurementSupplier, CompletionListener, FailureListener, ResultListener, LoggerSource {
    @JvmField var kind: Int = 0
    @JvmField var payload: Any? = null

    constructor(e: LatchHost) { kind = 9; payload = CountDownLatch(1) }

    fun writeMessage(fieldNumber: Int, value: ByteValue) {
        val o = payload as CodedOutput
        o.writeBytesField(fieldNumber, value)
    }

    constructor(payload: AdComponent) {
        kind = 6
        this.payload = payload
    }

    constructor(payload: ConfigProviderCache) {
        kind = 7
        this.payload = payload
    }

    constructor(payload: CodedOutput) {
        kind = 8
        val charset: Charset = ProtoInternal.charset
        this.payload = payload
        // Links the stream back to this wrapper so that nested message writes reach it.
        payload.wrapper = this
    }

    fun writeInt32(fieldNumber: Int, value: Int) {
        val o = payload as CodedOutput
        // Every field starts with a tag of fieldNumber << 3 | wire type. Here the wire type is 0
        // (varint), so field 3 gives tag 24.
        var i2 = fieldNumber shl 3
        o.writeVarint(i2)
        o.writeVarint(value)
    }

    fun writeSInt32(fieldNumber: Int, value: Int) {
        val o = payload as CodedOutput
        var i2 = fieldNumber shl 3
        o.writeVarint(i2)
        // ZigZag encoding, (n << 1) ^ (n >> 31): 0 becomes 0, -1 becomes 1, 1 becomes 2 and -2
        // becomes 3, so small negative numbers stay short as varints.
        i2 = value + value
        val i = (value shr 31) xor i2
        o.writeVarint(i)
    }

    fun writeSInt64(fieldNumber: Int, value: Long) {
        val o = payload as CodedOutput
        var i = fieldNumber shl 3
        o.writeVarint(i)
        // The same ZigZag mapping on 64 bits, with the sign spread by shifting right 63.
        val l = value + value
        val l2 = (value shr 63) xor l
        o.writeVarint64(l2)
    }

    fun writeLengthDelimited(fieldNumber: Int, value: Any, serializer: MessageSchema) {
        val o = payload as CodedOutput
        val message = value as ProtoMessage
        var i2 = fieldNumber shl 3
        // Wire type 2: the length of the body is written first, then the body itself.
        o.writeVarint(i2 or 2)
        // The serialized size is cached on the message; -1 means it has not been computed yet.
        var size = (message as LiteMessage).cachedSize
        if (size == -1) {
            size = serializer.serializedSize(message)
            (message as LiteMessage).cachedSize = size
        }
        o.writeVarint(size)
        // The serializer writes through this wrapper, which the CodedOutput constructor stored on
        // the stream, so nested fields use these same methods.
        serializer.writeTo(message, o.wrapper)
    }

    fun writeGroup(fieldNumber: Int, value: Any, serializer: MessageSchema) {
        val o = payload as CodedOutput
        var i2 = fieldNumber shl 3
        // A group is framed by a start tag (wire type 3) and an end tag (wire type 4) with the
        // same field number. Field 1 gives 11 and 12.
        o.writeVarint(i2 or 3)
        serializer.writeTo(value as ProtoMessage, o.wrapper)
        o.writeVarint(i2 or 4)
    }

    fun writeEnum(fieldNumber: Int, value: Int) {
        val o = payload as CodedOutput
        o.writeInt32Field(fieldNumber, value)
    }

    constructor(payload: PdfLexer) {
        kind = 12
        this.payload = payload
    }

    fun writeSFixed64(fieldNumber: Int, value: Long) {
        val o = payload as CodedOutput
        var i2 = fieldNumber shl 3
        // Wire type 1 is fixed 64-bit little-endian. Field 1 gives tag 9.
        o.writeVarint(i2 or 1)
        o.writeLittleEndian64(value)
    }

    fun writeSFixed32(fieldNumber: Int, value: Int) {
        val o = payload as CodedOutput
        var i2 = fieldNumber shl 3
        // Wire type 5 is fixed 32-bit little-endian. Field 1 gives tag 13.
        o.writeVarint(i2 or 5)
        o.writeLittleEndian32(value)
    }

    fun writeBool(fieldNumber: Int, value: Boolean) {
        val o = payload as CodedOutput
        var i2 = fieldNumber shl 3
        o.writeVarint(i2)
        // A bool is a varint of 0 or 1, which always fits in one raw byte.
        o.writeRawByte(if (value) 1.toByte() else 0.toByte())
    }

    constructor(payload: com.google.android.gms.ads.nativead.a_2) {
        kind = 3
        this.payload = payload
    }

    fun writeFixed32(fieldNumber: Int, value: Int) {
        val o = payload as CodedOutput
        var i2 = fieldNumber shl 3
        o.writeVarint(i2 or 5)
        o.writeLittleEndian32(value)
    }

    fun writeInt64(fieldNumber: Int, value: Long) {
        val o = payload as CodedOutput
        var i2 = fieldNumber shl 3
        o.writeVarint(i2)
        o.writeVarint64(value)
    }

    constructor(payload: com.google.android.gms.internal.ads.d_2) {
        kind = 4 
        this.payload = payload
    }

    fun writeFixed64(fieldNumber: Int, value: Long) {
        val o = payload as CodedOutput
        var i2 = fieldNumber shl 3
        o.writeVarint(i2 or 1)
        o.writeLittleEndian64(value)
    }

    fun writeFloat(fieldNumber: Int, value: Float) {
        val o = payload as CodedOutput
        // Raw bits are written, so NaN payloads survive unchanged.
        val floatToRawIntBits = java.lang.Float.floatToRawIntBits(value)
        var i = fieldNumber shl 3
        o.writeVarint(i or 5)
        o.writeLittleEndian32(floatToRawIntBits)
    }

    fun writeDouble(fieldNumber: Int, value: Double) {
        val o = payload as CodedOutput
        val doubleToRawLongBits = java.lang.Double.doubleToRawLongBits(value)
        var i = fieldNumber shl 3
        o.writeVarint(i or 1)
        o.writeLittleEndian64(doubleToRawLongBits)
    }

    fun writeUInt32(fieldNumber: Int, value: Int) {
        val o = payload as CodedOutput
        o.writeInt32Field(fieldNumber, value)
    }

    fun writeUInt64(fieldNumber: Int, value: Long) {
        val o = payload as CodedOutput
        var i2 = fieldNumber shl 3
        o.writeVarint(i2)
        o.writeVarint64(value)
    }

    override fun onItemHoverEnter(menu: androidx.appcompat.view.menu.a_2, item: MenuItem) {
        val e = payload as CascadePopup
        // The null token drops every pending hover action for the popup. Only the newest hovered
        // item may fire.
        e.hoverHandler.removeCallbacksAndMessages(null)
        val size = e.shownMenus.size
        var a = 0
        while (true) {
            if (a >= size) {
                a = -1
                break
            }
            if (menu === (e.shownMenus[a] as ShownMenu).menu) {
                break
            }
            a++
        }
        // Items in menus that are not among the shown menus are ignored.
        if (a == -1) return
        var next: ShownMenu? = null
        if (a + 1 < e.shownMenus.size) {
            next = e.shownMenus[a + 1] as ShownMenu
        }
        val runnableAdapter = HoverSelectRunnable(this, next, item, menu)
        // Posted with the menu as token, so that exiting the item cancels only this menu's action.
        // The action runs after 200 ms of hover.
        e.hoverHandler.postAtTime(runnableAdapter, menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun onItemHoverExit(menu: androidx.appcompat.view.menu.a_2, item: MenuItem) {
        val e = payload as CascadePopup
        e.hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Whichever of completion, failure or result arrives first releases the single-count latch.
     * Later calls leave the count at zero.
     */
    override fun onComplete() {
        (payload as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (payload as CountDownLatch).countDown()
    }

    override fun onResult(result: Any?) {
        (payload as CountDownLatch).countDown()
    }

    /**
     * If two threads create a logger for the same name, putIfAbsent keeps one. Every caller then
     * gets that stored instance.
     */
    override fun loggerFor(name: String): NamedLogger {
        @Suppress("UNCHECKED_CAST")
        val loggers = payload as ConcurrentMap<String, BasicLogger>
        var logger = loggers[name]
        if (logger == null) {
            logger = BasicLogger(name)
            val existing = loggers.putIfAbsent(name, logger)
            if (existing != null) {
                logger = existing
            }
        }
        return logger
    }

    /**
     * Migrations are keyed by start version, then by end version. A second migration for the same
     * pair replaces the first, and a warning is logged.
     */
    fun addMigration(migration: SchemaMigration) {
        @Suppress("UNCHECKED_CAST")
        val p = payload as HashMap<Int, TreeMap<Int, SchemaMigration>>
        val startVersion = migration.fromVersion
        val endVersion = migration.toVersion

        var targetMap = p[startVersion]
        if (targetMap == null) {
            targetMap = TreeMap<Int, SchemaMigration>()
            p[startVersion] = targetMap
        }

        val existing = targetMap[endVersion]
        if (existing != null) {
            Log.w("ROOM", "Overriding migration $existing with $migration")
        }
        targetMap[endVersion] = migration
    }

    @Throws(IOException::class)
    fun openDocument(context: Context, opener: PdfOpener, name: String?): OpenedPdf {
        // The descriptor is opened before the document is parsed. The renderer always uses this
        // descriptor, whichever way the reader below was built.
        val descriptor = context.contentResolver.openFileDescriptor(payload as Uri, "r")
        val reader: PdfFileReader = try {
            val stream = context.contentResolver.openInputStream(payload as Uri)
            val options = ReaderOptions()
            val bytes = StreamBytes.readAll(stream)
            val source = ByteArraySource(bytes)
            PdfFileReader(source, options)
        } catch (e: Exception) {
            // The content could not be read directly, so the uri is resolved to a file path instead.
            val uri = payload as Uri
            val sdk = Build.VERSION.SDK_INT
            val path: String? = run lookup@{
                if (DocumentsContract.isDocumentUri(context, uri)) {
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
                        if (!found) {
                            fullPath = System.getenv("SECONDARY_STORAGE") + relativePath
                            if (!UriPaths.fileExists(fullPath)) {
                                fullPath = System.getenv("EXTERNAL_STORAGE") + relativePath
                                UriPaths.fileExists(fullPath)
                            }
                        }
                        // An empty path is reported as null, not as an empty string.
                        if (fullPath == "") {
                            fullPath = null
                        }
                        fullPath
                    } else if ("com.android.providers.downloads.documents" == uri.authority) {
                        if (sdk >= 23) {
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
                            // When the display-name lookup gives nothing, the document id is used.
                            // An id starting with "raw:" is taken as the path once that prefix is
                            // removed. A numeric id is looked up in the public downloads table.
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
                                } catch (e2: NumberFormatException) {
                                    // A non-numeric id falls back to the uri path with a leading
                                    // "/document/raw:" or "raw:" removed.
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
                                    UriPaths.downloadUri = ContentUris.withAppendedId(contentUri, id)
                                } catch (e2: NumberFormatException) {
                                    e2.printStackTrace()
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
                    if ("file".equals(uri.scheme, ignoreCase = true)) uri.path else null
                } else if ("com.google.android.apps.photos.content" == uri.authority) {
                    uri.lastPathSegment
                } else if (UriPaths.needsCopy(uri)) {
                    UriPaths.copiedPath(uri, context)
                } else if (sdk != 24) {
                    UriPaths.dataColumn(context, uri, null, null)
                } else {
                    // Copies the content into the app's files directory and uses that copy.
                    val cursor = context.contentResolver.query(uri, null, null, null, null)!!
                    val nameIndex = cursor.getColumnIndex("_display_name")
                    val sizeIndex = cursor.getColumnIndex("_size")
                    cursor.moveToFirst()
                    val displayName = cursor.getString(nameIndex)
                    cursor.getLong(sizeIndex).toString()
                    // The display name is reduced to its last path component before use.
                    val file = fileInDirectory(context.filesDir, displayName)
                    try {
                        val input = context.contentResolver.openInputStream(uri)
                        val output = FileOutputStream(file)
                        // The copy buffer is capped at 1 MiB, and is 8192 bytes when available()
                        // reports nothing.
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
                    } catch (e2: Exception) {
                        DebugLog.error(e2)
                    }
                    file.path
                }
            }
            val file = File(path)
            val uriString = file.toURI().toString()
            val options = ReaderOptions()
            val file1 = File(uriString)
            var stream: InputStream? = null
            val source: RandomSource
            if (!file1.canRead()) {
                if (!uriString.startsWith("file:/") && !uriString.startsWith("http://") &&
                    !uriString.startsWith("https://") && !uriString.startsWith("jar:") &&
                    !uriString.startsWith("wsjar:") && !uriString.startsWith("wsjar:") &&
                    !uriString.startsWith("vfszip:")
                ) {
                    // Not a file or a URL: look it up as a class path resource.
                    val resourceName = if (uriString.startsWith("/")) uriString.substring(1) else uriString
                    try {
                        val contextClassLoader = Thread.currentThread().contextClassLoader
                        if (contextClassLoader != null) {
                            stream = contextClassLoader.getResourceAsStream(resourceName)
                        }
                    } catch (e2: SecurityException) {
                    }
                    if (stream == null) {
                        stream = ResourceAnchor::class.java.getResourceAsStream("/$resourceName")
                    }
                    val input = stream ?: ClassLoader.getSystemResourceAsStream(resourceName)
                    if (input == null) {
                        throw IOException(MessageText.format("{0} not found as file or resource.", uriString))
                    }
                    source = try {
                        ByteArraySource(StreamBytes.readAll(input))
                    } finally {
                        try {
                            input.close()
                        } catch (e2: IOException) {
                        }
                    }
                } else {
                    val input = URL(uriString).openStream()
                    source = try {
                        ByteArraySource(StreamBytes.readAll(input))
                    } finally {
                        try {
                            input.close()
                        } catch (e2: IOException) {
                        }
                    }
                }
            } else {
                val raf = RandomAccessFile(file1, "r")
                source = try {
                    // An empty file is never mapped and is read through the plain file source.
                    if (raf.length() <= 0L) {
                        FileSource(raf)
                    } else {
                        try {
                            val channel = raf.channel
                            // Files of up to 64 MiB (67108864 bytes) are mapped in one piece.
                            // Larger ones are read through a paged channel.
                            if (channel.size() <= 67108864L) {
                                GuardedSource(MappedChannelSource(channel))
                            } else {
                                GuardedSource(PagedChannelSource(channel))
                            }
                        } catch (e2: IOException) {
                            // Memory mapping can fail; the file is then read without mapping.
                            if (!(e2.message != null && e2.message!!.contains("Map failed"))) {
                                throw e2
                            }
                            FileSource(raf)
                        }
                    }
                } catch (e2: Exception) {
                    try {
                        raf.close()
                    } catch (e3: IOException) {
                    }
                    throw e2
                }
            }
            PdfFileReader(source, options)
        }
        val document = PdfDoc(reader)
        val result = OpenedPdf()
        result.descriptor = descriptor
        result.document = document
        result.renderer = PdfRenderer(result.descriptor!!)
        PdfDocument()
        return result
    }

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
     * When ascending, the largest reachable target is tried first, so the path takes the fewest
     * steps. With 1->2, 2->4 and 1->4 registered, going from 1 to 4 yields only 1->4. Returns null
     * when some step has no migration within the range. Found migrations are appended to the given
     * list.
     */
    fun getMigrationsInRange(list: MutableList<SchemaMigration>, ascending: Boolean, start: Int, end: Int): MutableList<SchemaMigration>? {
        @Suppress("UNCHECKED_CAST")
        val p = payload as HashMap<Int, TreeMap<Int, SchemaMigration>>
        var current = start
        // The same loop serves both directions. Ascending stops once current reaches end;
        // descending stops once current falls to end.
        while (if (ascending) current < end else current > end) {
            val nodes = p[current] ?: return null
            val keys = if (ascending) nodes.descendingKeySet() else nodes.keys
            var foundNext = false
            for (next in keys) {
                if (ascending) {
                    if (next > end || next <= current) continue
                } else {
                    if (next < end || next >= current) continue
                }
                list.add(nodes[next]!!)
                current = next
                foundNext = true
                break
            }
            if (!foundNext) return null
        }
        return list
    }

    fun getUnmodifiableSet(): Set<Any?> {
        // The returned view is backed by the same set, so it shows later changes. The lock is held
        // only while the view is created.
        synchronized(payload as Set<*>) {
            @Suppress("UNCHECKED_CAST")
            return Collections.unmodifiableSet(payload as Set<Any?>)
        }
    }

    // Reads the next token into the lexer, skipping comments; returns false at the end of the input.
    fun nextValidToken(): Boolean {
        do {
            val lexer = payload as PdfLexer
            var ch: Int
            do {
                ch = lexer.file.read()
            } while (ch != -1 && PdfLexer.isWhitespace(ch))
            if (ch == -1) {
                // Type 11 is left in the lexer once the input is exhausted.
                lexer.tokenType = 11
                return false
            }
            lexer.buffer.setLength(0)
            lexer.tokenValue = ""
            when (ch) {
                37 -> {
                    lexer.tokenType = 4
                    var c: Int
                    do {
                        c = lexer.file.read()
                    } while (c != -1 && c != 13 && c != 10)
                }
                // Balanced parentheses inside a string are kept as part of its value. The string
                // ends at the first unmatched ')' (nesting reaches -1), and that ')' is not
                // stored.
                40 -> {
                    lexer.buffer.setLength(0)
                    lexer.tokenType = 2
                    lexer.hexString = false
                    var nesting = 0
                    var c = 0
                    while (true) {
                        c = lexer.file.read()
                        if (c == -1) {
                            break
                        }
                        if (c == 40) {
                            nesting++
                        } else if (c == 41) {
                            nesting--
                        } else if (c == 92) {
                            c = lexer.file.read()
                            var lineBreak = false
                            when (c) {
                                10 -> lineBreak = true
                                13 -> {
                                    c = lexer.file.read()
                                    if (c != 10) {
                                        lexer.backOne(c)
                                    }
                                    lineBreak = true
                                }
                                92 -> {
                                }
                                98 -> c = 8
                                102 -> c = 12
                                110 -> c = 10
                                114 -> c = 13
                                116 -> c = 9
                                else -> if (c != 40 && c != 41 && c >= 48 && c <= 55) {
                                    // Octal escape of up to three digits.
                                    c -= 48
                                    val c2 = lexer.file.read()
                                    if (c2 >= 48 && c2 <= 55) {
                                        c = (c shl 3) + c2 - 48
                                        val c3 = lexer.file.read()
                                        if (c3 >= 48 && c3 <= 55) {
                                            c = ((c shl 3) + c3 - 48) and 0xff
                                        } else {
                                            lexer.backOne(c3)
                                        }
                                    } else {
                                        lexer.backOne(c2)
                                    }
                                }
                            }
                            if (lineBreak) {
                                continue
                            }
                            if (c < 0) {
                                break
                            }
                        } else if (c == 13) {
                            c = lexer.file.read()
                            if (c < 0) {
                                break
                            }
                            if (c != 10) {
                                lexer.backOne(c)
                                c = 10
                            }
                        }
                        if (nesting == -1) {
                            break
                        }
                        lexer.buffer.append(c.toChar())
                    }
                    if (c == -1) {
                        lexer.throwError(LocalizedMessages.compose("error.reading.string"))
                        throw NullPointerException()
                    }
                }
                47 -> {
                    lexer.buffer.setLength(0)
                    lexer.tokenType = 3
                    while (true) {
                        var c = lexer.file.read()
                        // The table is indexed with c + 1 so that -1 (end of input) maps to index
                        // 0.
                        if (PdfLexer.delimiters[c + 1]) {
                            lexer.backOne(c)
                            break
                        }
                        // Inside a name, '#' followed by two hex digits stands for one byte. For
                        // example, #20 reads as a space.
                        if (c == 35) {
                            c = (PdfLexer.hexValue(lexer.file.read()) shl 4) + PdfLexer.hexValue(lexer.file.read())
                        }
                        lexer.buffer.append(c.toChar())
                    }
                }
                60 -> {
                    var c = lexer.file.read()
                    // A second '<' marks the start of a dictionary rather than a hex string.
                    if (c != 60) {
                        lexer.buffer.setLength(0)
                        lexer.tokenType = 2
                        lexer.hexString = true
                        var low = 0
                        // Whitespace between hex digits is ignored. With an odd number of digits,
                        // the last one is padded with a zero low nibble, so <ABC> gives the bytes
                        // AB and C0.
                        while (true) {
                            if (PdfLexer.isWhitespace(c)) {
                                c = lexer.file.read()
                                continue
                            }
                            if (c == 62) {
                                break
                            }
                            c = PdfLexer.hexValue(c)
                            if (c < 0) {
                                break
                            }
                            low = lexer.file.read()
                            while (PdfLexer.isWhitespace(low)) {
                                low = lexer.file.read()
                            }
                            if (low == 62) {
                                lexer.buffer.append((c shl 4).toChar())
                                break
                            }
                            low = PdfLexer.hexValue(low)
                            if (low < 0) {
                                break
                            }
                            lexer.buffer.append(((c shl 4) + low).toChar())
                            c = lexer.file.read()
                        }
                        if (c < 0 || low < 0) {
                            lexer.throwError(LocalizedMessages.compose("error.reading.string"))
                            throw NullPointerException()
                        }
                    } else {
                        lexer.tokenType = 7
                    }
                }
                62 -> {
                    if (lexer.file.read() != 62) {
                        lexer.throwError(LocalizedMessages.compose("greaterthan.not.expected"))
                        throw NullPointerException()
                    }
                    lexer.tokenType = 8
                }
                91 -> lexer.tokenType = 5
                93 -> lexer.tokenType = 6
                else -> {
                    lexer.buffer.setLength(0)
                    if (ch != 45 && ch != 43 && ch != 46 && (ch < 48 || ch > 57)) {
                        lexer.tokenType = 10
                        do {
                            lexer.buffer.append(ch.toChar())
                            ch = lexer.file.read()
                        } while (!PdfLexer.delimiters[ch + 1])
                    } else {
                        lexer.tokenType = 1
                        var minusCount: Int
                        if (ch == 45) {
                            minusCount = 0
                            do {
                                minusCount++
                                ch = lexer.file.read()
                            } while (ch == 45)
                            lexer.buffer.append('-')
                        } else {
                            lexer.buffer.append(ch.toChar())
                            ch = lexer.file.read()
                            minusCount = 0
                        }
                        var hasDot = false
                        while (ch != -1 && (ch >= 48 && ch <= 57 || ch == 46)) {
                            if (ch == 46) {
                                hasDot = true
                            }
                            lexer.buffer.append(ch.toChar())
                            ch = lexer.file.read()
                        }
                        // Several leading minus signs without a decimal point read as zero.
                        if (minusCount > 1 && !hasDot) {
                            lexer.buffer.setLength(0)
                            lexer.buffer.append('0')
                        }
                    }
                    // The character that ended the token is pushed back so that the next call
                    // reads it.
                    if (ch != -1) {
                        lexer.backOne(ch)
                    }
                }
            }
            val text = lexer.buffer
            if (text != null) {
                lexer.tokenValue = text.toString()
            }
        } while ((payload as PdfLexer).tokenType == 4)
        return true
    }

    @Throws(IOException::class)
    fun readObject(): PdfObj? {
        if (!nextValidToken()) {
            return null
        }
        val type = (payload as PdfLexer).tokenType
        when (EnumOrdinals.ordinalOf(type)) {
            0 -> return PdfNum((payload as PdfLexer).tokenValue)
            1 -> {
                val lexer = payload as PdfLexer
                val string = PdfStr(lexer.tokenValue, null)
                string.hexWriting = lexer.hexString
                return string
            }
            2 -> return PdfNameObj((payload as PdfLexer).tokenValue, false)
            4 -> {
                val array = PdfList()
                while (true) {
                    val obj = readObject()!!
                    // An array ends at the object whose negated type code is 5. Code 7 inside an
                    // array is rejected.
                    val code = -obj.typeCode
                    if (code == 5) {
                        return array
                    }
                    if (code == 7) {
                        throw IOException(LocalizedMessages.compose("unexpected.gt.gt"))
                    }
                    array.items.add(obj)
                }
            }
            6 -> {
                val dict = PdfDict()
                // Between entries, a "def" keyword is skipped. Every key must be a name token.
                while (nextValidToken()) {
                    val lexer = payload as PdfLexer
                    val tokenType = lexer.tokenType
                    if (tokenType == 8) {
                        return dict
                    }
                    if (tokenType == 10 && "def" == lexer.tokenValue) {
                        continue
                    }
                    if ((payload as PdfLexer).tokenType != 3) {
                        throw IOException(LocalizedMessages.compose("dictionary.key.1.is.not.a.name",
                            (payload as PdfLexer).tokenValue))
                    }
                    val key = PdfNameObj((payload as PdfLexer).tokenValue, false)
                    val value = readObject()!!
                    val code = -value.typeCode
                    if (code == 7) {
                        throw IOException(LocalizedMessages.compose("unexpected.gt.gt"))
                    }
                    if (code == 5) {
                        throw IOException(LocalizedMessages.compose("unexpected.close.bracket"))
                    }
                    dict.put(key, value)
                }
                // Input that ends before the closing token of a dictionary is an error, not a
                // partial dictionary.
                throw IOException(LocalizedMessages.compose("unexpected.end.of.file"))
            }
            9 -> return PdfRawToken(200, (payload as PdfLexer).tokenValue)
            else -> return PdfRawToken(-EnumOrdinals.ordinalOf(type), (payload as PdfLexer).tokenValue)
        }
    }

    /**
     * Block example with a 16-byte block, 10 bytes already buffered and length 30: 6 bytes
     * complete the pending block, one more block is processed straight from the input, and the
     * last 8 bytes are kept. Because the loop test is strict, a final whole block is buffered
     * rather than processed.
     */
    fun update(input: ByteArray, offset: Int, length: Int): ByteArray {
        val size = (payload as BufferedCipher).updateOutputSize(length)
        val output = if (size > 0) {
            ByteArray(size)
        } else {
            ByteArray(0)
        }
        val buffered = payload as BufferedCipher
        if (length < 0) {
            throw IllegalArgumentException("Can't have a negative input length!")
        }
        val blockSize = buffered.cipher.blockSize()
        val needed = buffered.updateOutputSize(length)
        if (needed > 0 && needed > output.size) {
            throw OutputLengthException("output buffer too short")
        }
        var inOffset = offset
        var remaining = length
        val buffer = buffered.buffer
        val bufferOffset = buffered.bufferOffset
        val gap = buffer.size - bufferOffset
        // When the input only just fills the buffer (remaining equal to gap), nothing is processed
        // here. The bytes are copied in and the buffer is left full.
        if (remaining > gap) {
            // Complete the pending block, then process whole blocks straight from the input.
            System.arraycopy(input, inOffset, buffer, bufferOffset, gap)
            var produced = buffered.cipher.processBlock(buffered.buffer, 0, output, 0)
            buffered.bufferOffset = 0
            remaining -= gap
            inOffset += gap
            while (remaining > buffered.buffer.size) {
                produced += buffered.cipher.processBlock(input, inOffset, output, produced)
                remaining -= blockSize
                inOffset += blockSize
            }
        }
        // After the branch above, remaining never exceeds the free space in the buffer, so this
        // copy stays in bounds.
        System.arraycopy(input, inOffset, buffered.buffer, buffered.bufferOffset, remaining)
        buffered.bufferOffset += remaining
        return output
    }

    fun setMediaContent(content: MediaPayload?) {
        val delegate = (payload as com.google.android.gms.ads.nativead.a_2).p
        if (delegate != null) {
            try {
                // Only a null content is passed on to the delegate. A non-null value is just
                // logged.
                if (content == null) {
                    delegate.applyMediaContent(null)
                } else {
                    AdLog.notice("Use MediaContent provided by NativeAd.getMediaContent")
                }
            } catch (e: RemoteException) {
                AdLog.error("Unable to call setMediaContent on delegate", e)
            }
        }
    }

    // Starts the background task only on the first call; later calls return null.
    fun startWorkerOnce(context: Context, name: String): Thread? {
        // The flag is set atomically, so only one caller across all threads ever starts the task.
        if (!(payload as AtomicBoolean).compareAndSet(false, true)) {
            return null
        }
        val thread = Thread(StartupTask(this, context, name))
        thread.start()
        return thread
    }

    override fun get(): Any? {
        when (this.kind) {
            // Returns the stored flag configuration string, or "{}" when none is stored.
            4 -> return (this.payload as com.google.android.gms.internal.ads.d_2).e.getString("flag_configuration", "{}")
            else -> {
                val cache = this.payload as ConfigProviderCache
                val cursor = cache.resolver.query(cache.uri, ConfigProviderCache.projection, null, null, null)
                    ?: return Collections.emptyMap<String, String>()
                try {
                    val count = cursor.count
                    if (count == 0) {
                        return Collections.emptyMap<String, String>()
                    }
                    // Up to 256 rows go into a small array map. Beyond that, a HashMap with load
                    // factor 1.0 holds count entries without resizing. When a key appears twice,
                    // the later row wins.
                    val map: MutableMap<String?, String?> = if (count <= 256) {
                        SmallArrayMap(count)
                    } else {
                        HashMap(count, 1.0f)
                    }
                    while (cursor.moveToNext()) {
                        map[cursor.getString(0)] = cursor.getString(1)
                    }
                    return map
                } finally {
                    cursor.close()
                }
            }
        }
    }

    /**
     * Methods cast payload to the type they expect, so a method called on the wrong kind throws
     * ClassCastException. Kinds 2 and 11 hold a HashMap (migrations), 5 an AtomicBoolean, 9 a
     * latch, 14 a ConcurrentHashMap (loggers). Every other kind holds a HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when(kind) {
            2 -> payload = HashMap<Any?, Any?>()
            5 -> payload = AtomicBoolean(false)
            9 -> payload = CountDownLatch(1)
            11 -> payload = HashMap<Any?, Any?>()
            14 -> payload = ConcurrentHashMap<Any?, Any?>()
            else -> payload = HashSet<Any?>()
        }
    }

    constructor(forEncryption: Boolean, key: ByteArray, iv: ByteArray) {
        this.kind = 10
        payload = BufferedCipher(
            ChainedBlockCipher(
                BlockEngine()
            )
        ).apply {
            val params = IvParams(KeyParams(key), iv)
            this.forEncryption = forEncryption
            // The cipher is reset before init, so no bytes from an earlier use stay buffered.
            reset()
            Objects.requireNonNull(padding)
            cipher.init(forEncryption, params)
        }
    }

    constructor(payload: Uri) {
        kind = 13
        this.payload = payload
    }

    constructor(payload: CascadePopup) {
        kind = 1
        this.payload = payload
    }

    companion object {
        @JvmField
        var fallbackInstance: TaggedWrapper? = null
        /**
         * Volatile, so a value written by one thread is seen by readers on other threads.
         */
        @JvmField
        @Volatile
        var sharedInstance: TaggedWrapper? = null
    }
}
