/*
 * Builds MainIapExitDialogViewModel instances for dependency injection from two providers, one for
 * SetIsPremiumUseCase and one for GetExitIapScreenSku. Each get() resolves both and passes them to
 * newInstance in that order. As in the other factory, the javax.inject create overload wraps its
 * providers with Providers.asDaggerProvider before storing them.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main_iap_exit_dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetExitIapScreenSku;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.SetIsPremiumUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainIapExitDialogViewModel_Factory implements Factory<MainIapExitDialogViewModel> {
  public final Provider<SetIsPremiumUseCase> setPremiumProvider;

  public final Provider<GetExitIapScreenSku> getSkuProvider;

  public MainIapExitDialogViewModel_Factory(Provider<SetIsPremiumUseCase> setPremiumProvider,
      Provider<GetExitIapScreenSku> getSkuProvider) {
    this.setPremiumProvider = setPremiumProvider;
    this.getSkuProvider = getSkuProvider;
  }

  @Override
  public MainIapExitDialogViewModel get() {
    // setPremiumProvider is queried before getSkuProvider. If it throws, the SKU provider is never
    // asked and no view model is created.
    return newInstance(setPremiumProvider.get(), getSkuProvider.get());
  }

  public static MainIapExitDialogViewModel_Factory create(
      Provider<SetIsPremiumUseCase> setPremiumProvider,
      Provider<GetExitIapScreenSku> getSkuProvider) {
    return new MainIapExitDialogViewModel_Factory(setPremiumProvider, getSkuProvider);
  }

  public static MainIapExitDialogViewModel_Factory create(
      javax.inject.Provider<SetIsPremiumUseCase> setPremiumProvider,
      javax.inject.Provider<GetExitIapScreenSku> getSkuProvider) {
    // Each javax.inject provider is wrapped separately, with the argument order kept as it is.
    return new MainIapExitDialogViewModel_Factory(Providers.asDaggerProvider(setPremiumProvider), Providers.asDaggerProvider(getSkuProvider));
  }

  /**
   * The constructor takes the premium setter first and the SKU use case second, the same order
   * get() uses.
   */
  public static MainIapExitDialogViewModel newInstance(SetIsPremiumUseCase setPremium,
      GetExitIapScreenSku getSku) {
    return new MainIapExitDialogViewModel(setPremium, getSku);
  }
}
