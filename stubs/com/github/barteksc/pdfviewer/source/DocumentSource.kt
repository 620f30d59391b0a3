/* Stand-in for the PDF view library's document source (AndroidPdfViewer): what the view opens a document through. */
package com.github.barteksc.pdfviewer.source

import android.content.Context
import pdfview.OpenedPdf
import pdfview.PdfOpener
import java.io.IOException

interface DocumentSource {
    @Throws(IOException::class)
    fun createDocument(context: Context, opener: PdfOpener, password: String?): OpenedPdf
}
