/* Stand-in for the PDF engine's opened document (as pdfium hands it to AndroidPdfViewer): the descriptor, the parsed document and the renderer. */
package pdfview

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import pdfread.PdfDoc

class OpenedPdf {
    var descriptor: ParcelFileDescriptor? = null
    var document: PdfDoc? = null
    var renderer: PdfRenderer? = null
}
