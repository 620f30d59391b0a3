/*
 * Builds MergePdfViewModel objects for the dependency graph. It keeps one provider per constructor
 * dependency. Each get() asks every provider for a value and passes the five values to
 * newInstance, which calls the view model's constructor. The two create overloads produce a
 * factory: one adapts javax.inject providers and one stores Dagger providers as given. Nothing is
 * cached here, so whether repeated get() calls share a dependency depends entirely on the
 * providers passed in.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.merge_pdf_screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.repository.TinyDbRepositoryImpl;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.CheckPdfFileStatusUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetIsPremiumUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.MediaScanFactoryUsecase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.MergePdfFileUsecase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MergePdfViewModel_Factory implements Factory<MergePdfViewModel> {
  /**
   * Each provider field is read only in get(); the five fields follow the order of the view
   * model's constructor parameters.
   */
  public final Provider<MergePdfFileUsecase> mergePdfProvider;

  public final Provider<MediaScanFactoryUsecase> scanPdfProvider;

  public final Provider<CheckPdfFileStatusUseCase> checkFileStatusProvider;

  public final Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider;

  public final Provider<TinyDbRepositoryImpl> tinyDbRepositoryImplProvider;

  public MergePdfViewModel_Factory(Provider<MergePdfFileUsecase> mergePdfProvider,
      Provider<MediaScanFactoryUsecase> scanPdfProvider,
      Provider<CheckPdfFileStatusUseCase> checkFileStatusProvider,
      Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider,
      Provider<TinyDbRepositoryImpl> tinyDbRepositoryImplProvider) {
    this.mergePdfProvider = mergePdfProvider;
    this.scanPdfProvider = scanPdfProvider;
    this.checkFileStatusProvider = checkFileStatusProvider;
    this.getIsPremiumUseCaseProvider = getIsPremiumUseCaseProvider;
    this.tinyDbRepositoryImplProvider = tinyDbRepositoryImplProvider;
  }

  @Override
  public MergePdfViewModel get() {
    // Providers are queried left to right in constructor-parameter order; if one throws,
    // construction stops and no view model is returned.
    return newInstance(mergePdfProvider.get(), scanPdfProvider.get(), checkFileStatusProvider.get(), getIsPremiumUseCaseProvider.get(), tinyDbRepositoryImplProvider.get());
  }

  public static MergePdfViewModel_Factory create(
      javax.inject.Provider<MergePdfFileUsecase> mergePdfProvider,
      javax.inject.Provider<MediaScanFactoryUsecase> scanPdfProvider,
      javax.inject.Provider<CheckPdfFileStatusUseCase> checkFileStatusProvider,
      javax.inject.Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider,
      javax.inject.Provider<TinyDbRepositoryImpl> tinyDbRepositoryImplProvider) {
    // Providers.asDaggerProvider wraps each javax.inject provider so the factory can hold Dagger's
    // Provider type internally.
    return new MergePdfViewModel_Factory(Providers.asDaggerProvider(mergePdfProvider), Providers.asDaggerProvider(scanPdfProvider), Providers.asDaggerProvider(checkFileStatusProvider), Providers.asDaggerProvider(getIsPremiumUseCaseProvider), Providers.asDaggerProvider(tinyDbRepositoryImplProvider));
  }

  public static MergePdfViewModel_Factory create(
      Provider<MergePdfFileUsecase> mergePdfProvider,
      Provider<MediaScanFactoryUsecase> scanPdfProvider,
      Provider<CheckPdfFileStatusUseCase> checkFileStatusProvider,
      Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider,
      Provider<TinyDbRepositoryImpl> tinyDbRepositoryImplProvider) {
    // Stores the given providers directly, with no wrapping.
    return new MergePdfViewModel_Factory(mergePdfProvider, scanPdfProvider, checkFileStatusProvider, getIsPremiumUseCaseProvider, tinyDbRepositoryImplProvider);
  }

  /**
   * Constructs the view model from ready values without any provider; get() delegates here, so
   * both paths build it the same way.
   */
  public static MergePdfViewModel newInstance(MergePdfFileUsecase mergePdfProvider,
      MediaScanFactoryUsecase scanPdfProvider, CheckPdfFileStatusUseCase checkFileStatusProvider,
      GetIsPremiumUseCase getIsPremiumUseCaseProvider,
      TinyDbRepositoryImpl tinyDbRepositoryImplProvider) {
    return new MergePdfViewModel(mergePdfProvider, scanPdfProvider, checkFileStatusProvider, getIsPremiumUseCaseProvider, tinyDbRepositoryImplProvider);
  }
}
