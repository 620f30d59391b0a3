package presenters

import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import presentation.PdfPresenter

/** A page number at the PDF view's top end. */
class PdfPresenterImpl(context: Context) : TextView(context), PdfPresenter {
    private var pdfView: PDFView? = null

    override fun setupLayout(pdfView: PDFView) {
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        lp.addRule(RelativeLayout.ALIGN_PARENT_END)
        pdfView.addView(this, lp)
        this.pdfView = pdfView
    }

    override fun destroyLayout() {
        pdfView?.removeView(this)
        pdfView = null
    }

    override fun setPageNum(pageNum: Int) {
        text = pageNum.toString()
    }
}
