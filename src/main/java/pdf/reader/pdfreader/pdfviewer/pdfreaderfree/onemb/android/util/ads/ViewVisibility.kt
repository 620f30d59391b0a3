package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads

import android.view.View

internal fun View.visible() {
    visibility = View.VISIBLE
}

internal fun View.gone() {
    visibility = View.GONE
}
