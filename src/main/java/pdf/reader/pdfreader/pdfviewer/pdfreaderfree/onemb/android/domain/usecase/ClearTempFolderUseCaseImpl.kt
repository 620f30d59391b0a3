/*
 * Empties the app-private "temp_split_pdf" directory. Context.getDir creates that directory if it
 * is missing, so the call works even on first use.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class ClearTempFolderUseCaseImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : ClearTempFolderUseCase {
    override suspend operator fun invoke() {
        val tempFolder = context.getDir("temp_split_pdf", Context.MODE_PRIVATE)
        val files = tempFolder.listFiles()
        // listFiles returns null when the directory can't be read, so nothing is deleted then.
        // Deletion does not recurse, and a failed delete is ignored.
        if (files != null && files.isNotEmpty()) {
            files.forEach {
                it.delete()
            }
        }
    }
}
