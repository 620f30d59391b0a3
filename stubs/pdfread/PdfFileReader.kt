/* Stand-in for the PDF library's file reader: reads the whole source and parses it with Apache PDFBox. */
package pdfread

import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import pdfsource.RandomSource
import java.io.IOException

class PdfFileReader(source: RandomSource, options: ReaderOptions) {
    val document: PDDocument

    init {
        val bytes = ByteArray(source.length().toInt())
        var read = 0
        while (read < bytes.size) {
            val n = source.get(read.toLong(), bytes, read, bytes.size - read)
            if (n <= 0) throw IOException("Unexpected end of source at $read of ${bytes.size}")
            read += n
        }
        source.close()
        document = Loader.loadPDF(bytes)
    }
}
