/*
 * Logs a failed load or the page count of a first render; a failure also hides the progress bar
 * and shows the error text. One instance can serve as either listener, because the shown methods
 * never read kind.
 */
package callbacks

import android.view.View
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnRenderListener
import kotlinx.android.synthetic.main.ac_pdf_viewer.pb_loading
import kotlinx.android.synthetic.main.ac_pdf_viewer.tv_error
import logging.Logger
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.viewer.PDFViewActivityOutside

/**
 * The viewer's load callbacks: kind 0 is its error listener (the loader gives way to the error text), kind 1
 * its render listener.
 */
class PdfLoadingCallback(private val activity: PDFViewActivityOutside, private val kind: Int) :
    OnErrorListener, OnRenderListener {
    override fun onError(t: Throwable) {
        Logger.logError(t, "Cannot load file")
        // Without this the progress bar would stay visible next to the error text.
        activity.pb_loading.visibility = View.GONE
        activity.tv_error.visibility = View.VISIBLE
    }

    override fun onInitiallyRendered(nbPages: Int) {
        Logger.logDebug("Rendered, %s pages", nbPages)
    }
}
