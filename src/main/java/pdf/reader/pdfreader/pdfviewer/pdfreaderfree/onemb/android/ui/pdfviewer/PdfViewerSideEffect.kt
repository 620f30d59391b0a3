/*
 * Defines one-off events the PDF viewer emits: a message to show, or a successful rename.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.pdfviewer

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel

sealed class PdfViewerSideEffect {
    data class ShowMessage   (val message: String)      : PdfViewerSideEffect()
    /**
     * Carries the renamed file's model.
     */
    data class RenameSuccess (val newFile: PdfFileModel): PdfViewerSideEffect()
}
