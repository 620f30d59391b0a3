/*
 * Implements RenameUseCase by delegating to FileRepository.renamePdfFile and returning its
 * Resource unchanged, so success or error wrapping is decided by the repository, not here.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import javax.inject.Inject
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.repository.FileRepository
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.Resource

class RenameUseCaseImpl @Inject constructor(
    private val fileRepository: FileRepository

) : RenameUseCase {

    override suspend operator fun invoke(oldName: String, newName: String): Resource<PdfFileModel> {
        return fileRepository.renamePdfFile(oldName, newName)
    }
}
