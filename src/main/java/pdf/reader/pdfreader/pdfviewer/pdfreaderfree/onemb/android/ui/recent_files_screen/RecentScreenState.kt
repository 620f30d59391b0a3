/*
 * Models the recent-files screen as either loading or a content snapshot with the list and its
 * selection state.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.recent_files_screen

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel

sealed interface RecentScreenState {
    object Loading : RecentScreenState
    /**
     * With no arguments, every default gives an empty list, selection mode off and nothing
     * selected.
     */
    data class Content(
        val recentPdfs       : List<PdfFileModel> = emptyList(),
        val isSelectionMode  : Boolean            = false,
        val selectedItems    : List<PdfFileModel> = mutableListOf(),
        val isSelectAll      : Boolean            = false
    ) : RecentScreenState
}
