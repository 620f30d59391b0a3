/*
 * Runs the viewer activity's share or print action on a click, chosen by the fixed kind; any kind
 * but 0, such as 1 or 2, prints.
 */
package callbacks

import android.view.View
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.viewer.PDFViewActivityOutside

/** The viewer's bottom buttons: kind 0 shares the file shown, kind 1 prints it, as the menu items do. */
class ActionClickListener(private val activity: PDFViewActivityOutside, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.shareFile()
            else -> activity.printFile()
        }
    }
}
