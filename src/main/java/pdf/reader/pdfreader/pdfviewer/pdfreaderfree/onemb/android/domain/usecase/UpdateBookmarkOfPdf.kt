/*
 * A suspending use case taking one PdfFileModel whose bookmark it updates.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel

interface UpdateBookmarkOfPdf {
    suspend operator fun invoke(pdfFile: PdfFileModel)
}
