/*
 * Dagger factory that builds StartSplitPdfViewModel from a use case listing all PDF files and a
 * premium-status use case. get reads one value from each provider per call and hands both to
 * newInstance, so sharing between instances is decided by the providers' scoping. The create
 * overloads differ only in provider type: javax.inject providers are wrapped with
 * Providers.asDaggerProvider, while Dagger providers are stored directly.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.start_split_screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetAllPdfFilesUsecase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetIsPremiumUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartSplitPdfViewModel_Factory implements Factory<StartSplitPdfViewModel> {
  public final Provider<GetAllPdfFilesUsecase> getAllPdfFilesProvider;

  public final Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider;

  public StartSplitPdfViewModel_Factory(Provider<GetAllPdfFilesUsecase> getAllPdfFilesProvider,
      Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider) {
    this.getAllPdfFilesProvider = getAllPdfFilesProvider;
    this.getIsPremiumUseCaseProvider = getIsPremiumUseCaseProvider;
  }

  @Override
  public StartSplitPdfViewModel get() {
    // The file-list use case is read before the premium check, matching the constructor's
    // parameter order.
    return newInstance(getAllPdfFilesProvider.get(), getIsPremiumUseCaseProvider.get());
  }

  public static StartSplitPdfViewModel_Factory create(
      javax.inject.Provider<GetAllPdfFilesUsecase> getAllPdfFilesProvider,
      javax.inject.Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider) {
    return new StartSplitPdfViewModel_Factory(Providers.asDaggerProvider(getAllPdfFilesProvider), Providers.asDaggerProvider(getIsPremiumUseCaseProvider));
  }

  public static StartSplitPdfViewModel_Factory create(
      Provider<GetAllPdfFilesUsecase> getAllPdfFilesProvider,
      Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider) {
    return new StartSplitPdfViewModel_Factory(getAllPdfFilesProvider, getIsPremiumUseCaseProvider);
  }

  /**
   * Builds the view model straight from ready use cases, bypassing the providers; get delegates
   * here.
   */
  public static StartSplitPdfViewModel newInstance(GetAllPdfFilesUsecase getAllPdfFiles,
      GetIsPremiumUseCase getIsPremiumUseCase) {
    return new StartSplitPdfViewModel(getAllPdfFiles, getIsPremiumUseCase);
  }
}
