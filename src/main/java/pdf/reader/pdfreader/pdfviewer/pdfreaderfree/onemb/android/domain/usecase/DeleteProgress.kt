/*
 * Snapshot of a bulk delete: total count, deleted count, failed entries and completion flag.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

data class DeleteProgress(
    val total: Int,
    val deleted: Int,
    val failed: List<String> = emptyList(),
    val isFinished: Boolean = false
)
