/*
 * Converts field by field between the domain PdfFileModel and the Room PdfFileEntity, in both
 * directions and for lists.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel

/**
 * id is never set, so it stays 0 and Room assigns a new key when this entity is inserted.
 */
fun PdfFileModel.toEntity() = PdfFileEntity(
    pdfId = this.pdfId,
    path = this.path,
    name = this.name,
    lastOpened = this.lastOpened,
    isRecentOpened = this.isRecentOpened,
    isBookmarked = this.isBookmarked,
    dateModified = this.dateModified,
    size = this.size,
    pdfNameWithOutExtension = this.pdfNameWithOutExtension
)

/**
 * Keeps input order; an empty list maps to an empty list.
 */
fun List<PdfFileEntity>.toModel(): List<PdfFileModel> = this.map { it.toModel() }

/**
 * The entity's id is not copied into the model; pdfId is carried over instead.
 */
fun PdfFileEntity.toModel(): PdfFileModel {
    return PdfFileModel(
        pdfId = this.pdfId,
        path = this.path,
        name = this.name,
        pdfNameWithOutExtension = this.pdfNameWithOutExtension,
        lastOpened = this.lastOpened,
        isRecentOpened = this.isRecentOpened,
        isBookmarked = this.isBookmarked,
        dateModified = this.dateModified,
        size = this.size
    )
}
