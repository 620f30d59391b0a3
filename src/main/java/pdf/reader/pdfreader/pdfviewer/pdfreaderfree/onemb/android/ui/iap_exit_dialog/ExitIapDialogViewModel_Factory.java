/*
 * Builds ExitIapDialogViewModel instances from a provider of the premium-flag setter and a
 * provider of the exit-dialog purchase SKU lookup. Each get() resolves the setter first, then the
 * SKU lookup, and hands both to the constructor through newInstance. No view model is retained,
 * and the create overloads differ only in whether javax.inject providers need wrapping.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.iap_exit_dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetExitAppIapSku;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.SetIsPremiumUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExitIapDialogViewModel_Factory implements Factory<ExitIapDialogViewModel> {
  public final Provider<SetIsPremiumUseCase> setPremiumProvider;

  public final Provider<GetExitAppIapSku> getSkuProvider;

  public ExitIapDialogViewModel_Factory(Provider<SetIsPremiumUseCase> setPremiumProvider,
      Provider<GetExitAppIapSku> getSkuProvider) {
    this.setPremiumProvider = setPremiumProvider;
    this.getSkuProvider = getSkuProvider;
  }

  @Override
  public ExitIapDialogViewModel get() {
    // Both providers are queried on every call, so this factory shares no state between the
    // dialogs it builds.
    return newInstance(setPremiumProvider.get(), getSkuProvider.get());
  }

  // Wraps the javax.inject providers with Providers.asDaggerProvider so the stored fields keep one
  // provider type.
  public static ExitIapDialogViewModel_Factory create(
      javax.inject.Provider<SetIsPremiumUseCase> setPremiumProvider,
      javax.inject.Provider<GetExitAppIapSku> getSkuProvider) {
    return new ExitIapDialogViewModel_Factory(Providers.asDaggerProvider(setPremiumProvider), Providers.asDaggerProvider(getSkuProvider));
  }

  public static ExitIapDialogViewModel_Factory create(
      Provider<SetIsPremiumUseCase> setPremiumProvider, Provider<GetExitAppIapSku> getSkuProvider) {
    return new ExitIapDialogViewModel_Factory(setPremiumProvider, getSkuProvider);
  }

  // Direct constructor path for callers that already have both use cases.
  public static ExitIapDialogViewModel newInstance(SetIsPremiumUseCase setPremium,
      GetExitAppIapSku getSku) {
    return new ExitIapDialogViewModel(setPremium, getSku);
  }
}
