/*
 * A suspending use case called like a function; it returns nothing.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

interface ClearTempFolderUseCase {
    suspend operator fun invoke()
}
