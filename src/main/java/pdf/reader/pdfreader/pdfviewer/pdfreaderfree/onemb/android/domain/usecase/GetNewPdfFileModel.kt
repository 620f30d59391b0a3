/*
 * Builds a PdfFileModel from a name prefix and an optional file name, without suspending.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel

interface GetNewPdfFileModel {
    operator fun invoke(startWithName: String, fileName: String?): PdfFileModel
}
