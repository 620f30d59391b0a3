/*
 * Creates StartMergeViewModel instances from four providers: repository, file-status check,
 * premium check and sorting. get() pulls one value from each provider on every call and hands them
 * to newInstance, which invokes the view model constructor. Callers obtain the factory through one
 * of two create overloads, depending on whether they hold javax.inject or Dagger providers. The
 * factory keeps no instances of its own, so sharing between view models comes only from the
 * providers.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.merge_pdf_start_screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.repository.FileRepository;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.CheckPdfFileStatusUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetIsPremiumUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.SortUseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StartMergeViewModel_Factory implements Factory<StartMergeViewModel> {
  /**
   * Provider fields are used only by get() and are ordered like the view model's constructor
   * parameters.
   */
  public final Provider<FileRepository> repositoryProvider;

  public final Provider<CheckPdfFileStatusUseCase> checkFileStatusProvider;

  public final Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider;

  public final Provider<SortUseCase> sortUseCaseProvider;

  public StartMergeViewModel_Factory(Provider<FileRepository> repositoryProvider,
      Provider<CheckPdfFileStatusUseCase> checkFileStatusProvider,
      Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider,
      Provider<SortUseCase> sortUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.checkFileStatusProvider = checkFileStatusProvider;
    this.getIsPremiumUseCaseProvider = getIsPremiumUseCaseProvider;
    this.sortUseCaseProvider = sortUseCaseProvider;
  }

  @Override
  public StartMergeViewModel get() {
    // Each get() yields a new view model; the four providers are queried in parameter order, and
    // any exception from one stops construction.
    return newInstance(repositoryProvider.get(), checkFileStatusProvider.get(), getIsPremiumUseCaseProvider.get(), sortUseCaseProvider.get());
  }

  public static StartMergeViewModel_Factory create(
      javax.inject.Provider<FileRepository> repositoryProvider,
      javax.inject.Provider<CheckPdfFileStatusUseCase> checkFileStatusProvider,
      javax.inject.Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider,
      javax.inject.Provider<SortUseCase> sortUseCaseProvider) {
    // Adapts each javax.inject provider with Providers.asDaggerProvider so the stored fields share
    // Dagger's Provider type.
    return new StartMergeViewModel_Factory(Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(checkFileStatusProvider), Providers.asDaggerProvider(getIsPremiumUseCaseProvider), Providers.asDaggerProvider(sortUseCaseProvider));
  }

  public static StartMergeViewModel_Factory create(Provider<FileRepository> repositoryProvider,
      Provider<CheckPdfFileStatusUseCase> checkFileStatusProvider,
      Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider,
      Provider<SortUseCase> sortUseCaseProvider) {
    return new StartMergeViewModel_Factory(repositoryProvider, checkFileStatusProvider, getIsPremiumUseCaseProvider, sortUseCaseProvider);
  }

  public static StartMergeViewModel newInstance(FileRepository repositoryProvider,
      CheckPdfFileStatusUseCase checkFileStatusProvider,
      GetIsPremiumUseCase getIsPremiumUseCaseProvider, SortUseCase sortUseCaseProvider) {
    // Direct construction path shared by get(); callers holding ready instances can use it without
    // providers.
    return new StartMergeViewModel(repositoryProvider, checkFileStatusProvider, getIsPremiumUseCaseProvider, sortUseCaseProvider);
  }
}
