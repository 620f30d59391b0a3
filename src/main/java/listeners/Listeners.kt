package listeners

/** What the PDF view reports while it loads and shows a document. */
fun interface PdfLoadListener {
    fun onLoadComplete(nbPages: Int)
}

fun interface PdfPageListener {
    fun onPageChanged(page: Int, pageCount: Int)
}

fun interface PdfFileListener {
    fun onPageError(page: Int, t: Throwable)
}

fun interface PdfErrorListener {
    fun onError(t: Throwable)
}

fun interface PdfRenderListener {
    fun onInitiallyRendered(nbPages: Int)
}
