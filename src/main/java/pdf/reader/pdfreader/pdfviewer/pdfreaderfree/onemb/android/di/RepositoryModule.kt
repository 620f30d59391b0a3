/*
 * Hilt module that binds the repository interfaces to their implementations, so code injecting
 * PdfFileRepository or AcquisitionFlowRepository receives the concrete classes. @Binds generates
 * no code of its own. Each implementation needs an @Inject constructor, as PdfFileRepositoryImpl
 * has, and because the bindings carry no scope, the implementation class decides its own lifetime.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.attribution.AcquisitionFlowRepositoryImpl
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.repository.PdfFileRepositoryImpl
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlowRepository
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.repository.PdfFileRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Binds
    abstract fun bindPdfFileRepository(impl: PdfFileRepositoryImpl): PdfFileRepository

    @Binds
    abstract fun bindAcquisitionFlowRepository(impl: AcquisitionFlowRepositoryImpl): AcquisitionFlowRepository
}
