package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model

/**
 * A PDF as the use cases and screens see it; the stored row is data.model.PdfFileEntity.
 * savedName is the name without ".pdf" that a new file is saved under.
 */
data class PdfFileModel(
    val pdfId: Long = 0,
    val path: String,
    val name: String,
    val pdfNameWithOutExtension: String = "",
    val lastOpened: Long = 0L,
    val isRecentOpened: Boolean = false,
    val isBookmarked: Boolean = false,
    val dateModified: Long,
    val size: Long = 0,
    val savedName: String = "",
)
