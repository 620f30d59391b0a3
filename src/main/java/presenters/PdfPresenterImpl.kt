package presenters

import com.github.barteksc.pdfviewer.widget.GoogleScrollHandles

/** The viewer's name for its page handle. */
typealias PdfPresenterImpl = GoogleScrollHandles
