/* Stand-in for the PDF library's stream helper (the same as app.util.StreamUtils) and the class that anchors its resource lookups. */
package pdfutil

import app.util.StreamUtils
import java.io.IOException
import java.io.InputStream

object StreamBytes {
    @JvmStatic
    fun readAll(input: InputStream?): ByteArray = StreamUtils.readAllBytes(input ?: throw IOException("No stream"))
}

class ResourceAnchor
