/*
 * Builds a PdfFileModel for a new PDF in the public Documents directory. It creates that directory
 * if needed but does not create the PDF file itself.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import android.os.Environment

import javax.inject.Inject

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel

class GetNewPdfFileModelImpl @Inject constructor() : GetNewPdfFileModel {

    override operator fun invoke(startWithName: String, fileName: String?): PdfFileModel {
        val currentTime = System.currentTimeMillis()
        // With no fileName, the name is the prefix plus the epoch millis, for example
        // "Scan_123456" gives "Scan_123456.pdf".
        val savedName = fileName ?: "${startWithName}_$currentTime"

        val appDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

        // The result of mkdirs is ignored, so the path is returned even if the directory couldn't
        // be created.
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        val fullPath = "${appDir.absolutePath}/$savedName.pdf"
        // dateModified uses the same timestamp as the default name.
        return PdfFileModel(
            path = fullPath,
            dateModified = currentTime,
            savedName = savedName,
            name = "$savedName.pdf"
        )
    }
}
