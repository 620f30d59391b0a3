/*
 * Stand-in for the PDF view of AndroidPdfViewer (com.github.barteksc.pdfviewer.PDFView), a renderer, with the
 * members the viewer calls: fromSource(source, password) gives the configurator, whose load() loads. It draws no
 * pages. It opens the document through the source, reports the page count to the load listener, the page shown
 * to the page-change listener and the scroll handle, and any failure to open to the error listener. Each page fills
 * the view, so a position offset (0 for the first page, 1 for the last) picks the page shown.
 */
package com.github.barteksc.pdfviewer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnRenderListener
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import com.github.barteksc.pdfviewer.source.DocumentSource
import pdfview.OpenedPdf
import pdfview.PdfOpener

class PDFView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var opened: OpenedPdf? = null
    private var scrollHandle: ScrollHandle? = null
    private var pageListener: OnPageChangeListener? = null
    private val mainThread = Handler(Looper.getMainLooper())
    private var night = false

    var pageCount = 0
        private set
    var currentPage = 0
        private set
    var isSwipeVertical = true
        private set
    val isNightMode: Boolean
        get() = night

    fun fromSource(source: DocumentSource, password: String?) = Configurator(source, password)

    fun setNightMode(nightMode: Boolean) {
        night = nightMode
        invalidate()
    }

    /** Each page fills the view: only a document of one page fits it whole. */
    fun documentFitsView() = pageCount <= 1

    /** Moves to the page at [progress] and, with [moveHandle], moves the handle there too, then lets it hide. */
    fun setPositionOffset(progress: Float, moveHandle: Boolean) {
        val offset = progress.coerceIn(0f, 1f)
        if (moveHandle) scrollHandle?.setScroll(offset)
        val page = Math.round(offset * (pageCount - 1).coerceAtLeast(0))
        if (page != currentPage) showPage(page)
        if (moveHandle) scrollHandle?.hideDelayed()
    }

    private val pageSnap = Runnable { if (pageCount > 1) scrollHandle?.setScroll(currentPage / (pageCount - 1f)) }

    /** Snaps to the page shown on the main thread's next turn: the handle goes to that page's place. */
    fun performPageSnap() {
        stopFling()
        mainThread.post(pageSnap)
    }

    /** Stops a snap that has not run yet. */
    fun stopFling() = mainThread.removeCallbacks(pageSnap)

    private fun showPage(page: Int) {
        currentPage = page
        pageListener?.onPageChanged(currentPage, pageCount)
        scrollHandle?.setPageNum(currentPage + 1)
    }

    private fun recycle() {
        stopFling()
        scrollHandle?.destroyLayout()
        scrollHandle = null
        opened?.let { runCatching { it.renderer?.close(); it.document?.close(); it.descriptor?.close() } }
        opened = null
        pageCount = 0
        currentPage = 0
    }

    override fun onDetachedFromWindow() {
        recycle()
        super.onDetachedFromWindow()
    }

    inner class Configurator(private val source: DocumentSource, private val password: String?) {
        var onLoadCompleteListener: OnLoadCompleteListener? = null
        var onErrorListener: OnErrorListener? = null
        var onPageChangeListener: OnPageChangeListener? = null
        var onRenderListener: OnRenderListener? = null
        /**
         * Never called in this stub, which renders no pages; the real view reports here each page
         * that fails to render.
         */
        var onPageErrorListener: OnPageErrorListener? = null
        /** The page shown first. */
        var defaultPage = 0
        var swipeHorizontal = false
        /**
         * Ignored here; the real view draws annotations when this is set.
         */
        var annotationRendering = false
        var scrollHandle: ScrollHandle? = null
        /** Spacing between pages, in dp. */
        var spacing = 0
        var nightMode = false

        /** Loads the document on the main thread's next turn, as the library calls back on it. */
        fun load() {
            recycle()
            isSwipeVertical = !swipeHorizontal
            setNightMode(nightMode)
            // Opens on the main thread even before the view has a size; the real view waits for
            // layout, then decodes on a background thread and reports back on the main one.
            mainThread.post { open() }
        }

        private fun open() {
            try {
                val document = source.createDocument(context, PdfOpener(), password)
                opened = document
                pageCount = document.document!!.pageCount
                this@PDFView.scrollHandle = scrollHandle?.also { it.setupLayout(this@PDFView) }
                onLoadCompleteListener?.onLoadComplete(pageCount)
                onRenderListener?.onInitiallyRendered(pageCount)
                pageListener = onPageChangeListener
                showPage(defaultPage.coerceIn(0, maxOf(pageCount - 1, 0)))
            } catch (t: Throwable) {
                onErrorListener?.onError(t)
            }
        }
    }
}
