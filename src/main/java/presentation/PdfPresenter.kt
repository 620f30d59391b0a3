package presentation

import com.github.barteksc.pdfviewer.scroll.ScrollHandle

/** The viewer's name for the PDF view's scroll handle. */
typealias PdfPresenter = ScrollHandle
