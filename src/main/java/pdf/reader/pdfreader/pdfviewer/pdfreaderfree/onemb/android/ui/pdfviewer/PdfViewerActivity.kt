package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.pdfviewer

/**
 * The viewer screen of this name is not in this version; only its default-reader state is, which
 * SetDefaultPdfBottomSheet switches on.
 */
class PdfViewerActivity {
    // Which app opens PDFs by default: none chosen, this app, or another app
    enum class PdfDefaultState { NONE, OURS, OTHER }
}
