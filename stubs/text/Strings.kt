/* Stand-in for the PDF library's byte helper that app.util.StreamUtils uses: a string's ISO-8859-1 bytes. (Here, not in src/main/java/text/, which stays out of the build.) */
package text

object Strings {
    @JvmStatic
    fun toBytes(text: String): ByteArray = text.toByteArray(Charsets.ISO_8859_1)
}
