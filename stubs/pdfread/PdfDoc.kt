/* Stand-in for the PDF library's document over a reader: its page count, read from the file by PDFBox. */
package pdfread

class PdfDoc(private val reader: PdfFileReader) {
    val pageCount: Int
        get() = reader.document.numberOfPages

    fun close() = reader.document.close()
}
