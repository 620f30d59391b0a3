/* Stand-in for the PDF view library's listeners (AndroidPdfViewer): what the view calls back as it loads and shows a document. */
package com.github.barteksc.pdfviewer.listener

/** What the PDF view reports while it loads and shows a document. */
fun interface OnLoadCompleteListener {
    fun onLoadComplete(nbPages: Int)
}

fun interface OnPageChangeListener {
    fun onPageChanged(page: Int, pageCount: Int)
}

fun interface OnPageErrorListener {
    fun onPageError(page: Int, t: Throwable)
}

fun interface OnErrorListener {
    fun onError(t: Throwable)
}

fun interface OnRenderListener {
    fun onInitiallyRendered(nbPages: Int)
}
