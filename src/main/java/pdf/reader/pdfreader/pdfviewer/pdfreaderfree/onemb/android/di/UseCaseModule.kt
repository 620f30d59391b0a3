/*
 * Hilt module that maps each use-case interface to its Impl class in the singleton component, so
 * injected classes ask for the interface and receive the implementation. The bound pairs cover the
 * recent and bookmarked PDF lists, bookmark updates, new file models, temp-folder clearing, and
 * resolving and prefetching the acquisition flow. Hilt must be able to construct every Impl,
 * through an @Inject constructor or another binding; if it cannot, the build fails. No binding
 * here is scoped, so a fresh Impl is made for each injection unless the Impl class declares its
 * own scope.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.ClearTempFolderUseCase
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.ClearTempFolderUseCaseImpl
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetAllBookmarkPdfs
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetAllBookmarkPdfsImpl
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetNewPdfFileModel
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetNewPdfFileModelImpl
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetRecentPdfs
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetRecentPdfsImpl
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.PrefetchAcquisitionAttributionUseCase
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.PrefetchAcquisitionAttributionUseCaseImpl
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.ResolveAcquisitionFlowUseCase
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.ResolveAcquisitionFlowUseCaseImpl
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.UpdateBookmarkOfPdf
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.UpdateBookmarkOfPdfImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class UseCaseModule {
    /**
     * Each interface is bound once; a second binding for the same interface in this component is a
     * Dagger error.
     */
    @Binds
    abstract fun bindGetRecentPdfs(impl: GetRecentPdfsImpl): GetRecentPdfs

    @Binds
    abstract fun bindGetAllBookmarkPdfs(impl: GetAllBookmarkPdfsImpl): GetAllBookmarkPdfs

    @Binds
    abstract fun bindUpdateBookmarkOfPdf(impl: UpdateBookmarkOfPdfImpl): UpdateBookmarkOfPdf

    @Binds
    abstract fun bindGetNewPdfFileModel(impl: GetNewPdfFileModelImpl): GetNewPdfFileModel

    @Binds
    abstract fun bindClearTempFolderUseCase(impl: ClearTempFolderUseCaseImpl): ClearTempFolderUseCase

    @Binds
    abstract fun bindResolveAcquisitionFlowUseCase(impl: ResolveAcquisitionFlowUseCaseImpl): ResolveAcquisitionFlowUseCase

    @Binds
    abstract fun bindPrefetchAcquisitionAttributionUseCase(
        impl: PrefetchAcquisitionAttributionUseCaseImpl,
    ): PrefetchAcquisitionAttributionUseCase
}
