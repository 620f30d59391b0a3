/* Stand-in for the PDF view library's scroll handle (AndroidPdfViewer): what the view drives as its page changes. */
package com.github.barteksc.pdfviewer.scroll

import com.github.barteksc.pdfviewer.PDFView

interface ScrollHandle {
    /** Moves the handle to [position], a fraction of the view's length along the swipe axis, and shows it. */
    fun setScroll(position: Float)

    fun setupLayout(pdfView: PDFView)

    fun destroyLayout()

    fun setPageNum(pageNum: Int)

    fun shown(): Boolean

    fun show()

    fun hide()

    fun hideDelayed()
}
