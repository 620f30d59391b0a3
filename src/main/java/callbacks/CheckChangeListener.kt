/*
 * Writes a switch's new state into the viewer activity's scrollMode or nightMode field, chosen by
 * the fixed kind; any kind but 0 acts on night mode.
 */
package callbacks

import android.widget.CompoundButton
import kotlinx.android.synthetic.main.ac_pdf_viewer.pdf_view
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.viewer.PDFViewActivityOutside

/**
 * The viewer's switches: kind 0 sets the scroll mode, which needs a full reload; kind 1 sets night mode on the
 * current view.
 */
class CheckChangeListener(private val activity: PDFViewActivityOutside, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                activity.scrollMode = isChecked
                // The field is set first, so the reload of the current document's uri picks up the
                // new scroll setting.
                activity.displayPdfFromUri(activity.getPdfUri())
            }
            else -> {
                activity.nightMode = isChecked
                // Night mode is stored on the activity and also applied to the live view, so no
                // reload is needed here.
                activity.pdf_view.setNightMode(isChecked)
            }
        }
    }
}
