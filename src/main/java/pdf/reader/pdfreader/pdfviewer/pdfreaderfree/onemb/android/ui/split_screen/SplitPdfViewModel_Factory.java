/*
 * Dagger factory that builds SplitPdfViewModel from a merge/split pages use case and a
 * premium-status use case. Each get call reads both providers and passes the values to
 * newInstance, so whether use-case instances are shared depends on the providers' own scoping. One
 * create overload takes javax.inject providers and adapts them with Providers.asDaggerProvider;
 * the other takes Dagger providers as they are.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.split_screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetIsPremiumUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.MergeSplitPagesUsecase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplitPdfViewModel_Factory implements Factory<SplitPdfViewModel> {
  public final Provider<MergeSplitPagesUsecase> splitPdfUsecaseProvider;

  public final Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider;

  public SplitPdfViewModel_Factory(Provider<MergeSplitPagesUsecase> splitPdfUsecaseProvider,
      Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider) {
    this.splitPdfUsecaseProvider = splitPdfUsecaseProvider;
    this.getIsPremiumUseCaseProvider = getIsPremiumUseCaseProvider;
  }

  @Override
  public SplitPdfViewModel get() {
    // Providers are read in constructor-parameter order: the merge/split use case first, then the
    // premium check.
    return newInstance(splitPdfUsecaseProvider.get(), getIsPremiumUseCaseProvider.get());
  }

  public static SplitPdfViewModel_Factory create(
      javax.inject.Provider<MergeSplitPagesUsecase> splitPdfUsecaseProvider,
      javax.inject.Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider) {
    return new SplitPdfViewModel_Factory(Providers.asDaggerProvider(splitPdfUsecaseProvider), Providers.asDaggerProvider(getIsPremiumUseCaseProvider));
  }

  public static SplitPdfViewModel_Factory create(
      Provider<MergeSplitPagesUsecase> splitPdfUsecaseProvider,
      Provider<GetIsPremiumUseCase> getIsPremiumUseCaseProvider) {
    return new SplitPdfViewModel_Factory(splitPdfUsecaseProvider, getIsPremiumUseCaseProvider);
  }

  /**
   * Static shortcut that get relies on; it can also be called directly when both use cases are
   * already at hand.
   */
  public static SplitPdfViewModel newInstance(MergeSplitPagesUsecase splitPdfUsecase,
      GetIsPremiumUseCase getIsPremiumUseCase) {
    return new SplitPdfViewModel(splitPdfUsecase, getIsPremiumUseCase);
  }
}
