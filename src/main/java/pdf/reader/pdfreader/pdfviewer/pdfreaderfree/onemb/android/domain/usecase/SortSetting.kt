/*
 * Bundles a chosen sort field and sort direction into one value with data-class equality and copy.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.common.SortBy
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.common.SortOrder

data class SortSetting(
    val sortBy: SortBy, val sortOrder: SortOrder
)
