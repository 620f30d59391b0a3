package presentation

import com.github.barteksc.pdfviewer.PDFView

/** The scroll handle of a PDF view: shows the number of the page in view. */
interface PdfPresenter {
    fun setupLayout(pdfView: PDFView)

    fun destroyLayout()

    fun setPageNum(pageNum: Int)
}
