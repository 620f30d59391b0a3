/*
 * Builds HomeSharedViewModel instances for dependency injection. It keeps seven providers, one per
 * view-model dependency. Each get() asks every provider for a value and hands all seven, in a
 * fixed order, to newInstance, the single place the constructor is called. Two static create
 * overloads build the factory. One takes dagger.internal.Provider values as they are. The other
 * takes javax.inject.Provider values and wraps each one, so the stored fields always have the same
 * type.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.ClearTempFolderUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetExitAppIapSku;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetIsPremiumUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetShowRemoveAdsDialogUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.LanguageSelectionUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.iap.usecase.GetPaywallControllerUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.iap.usecase.PremiumStatusUseCase;

/**
 * Because get() always reaches the constructor through newInstance, every call builds a new
 * HomeSharedViewModel, and the factory caches no instance of its own.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeSharedViewModel_Factory implements Factory<HomeSharedViewModel> {
  /**
   * The seven provider fields are final and set only by the constructor. get() reads them in
   * declaration order, which matches the parameter order of HomeSharedViewModel's constructor, so
   * reordering fields or parameters must be done in step.
   */
  public final Provider<ClearTempFolderUseCase> clearTempFolderUseCaseProvider;

  public final Provider<GetShowRemoveAdsDialogUseCase> getShowRemoveAdsDialogUseCaseProvider;

  public final Provider<GetPaywallControllerUseCase> getPaywallControllerUseCaseProvider;

  /**
   * The provider of PremiumStatusUseCase is the fourth argument, and GetIsPremiumUseCase is the
   * sixth. The two are separate dependencies and must not be swapped.
   */
  public final Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider;

  public final Provider<GetExitAppIapSku> getExitAppSkuProvider;

  public final Provider<GetIsPremiumUseCase> isPremiumProvider;

  public final Provider<LanguageSelectionUseCase> getLanguageUseCaseProvider;

  /**
   * Only stores the providers and resolves none of them, so no dependency is created until get()
   * is called.
   */
  public HomeSharedViewModel_Factory(Provider<ClearTempFolderUseCase> clearTempFolderUseCaseProvider,
      Provider<GetShowRemoveAdsDialogUseCase> getShowRemoveAdsDialogUseCaseProvider,
      Provider<GetPaywallControllerUseCase> getPaywallControllerUseCaseProvider,
      Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider,
      Provider<GetExitAppIapSku> getExitAppSkuProvider, Provider<GetIsPremiumUseCase> isPremiumProvider,
      Provider<LanguageSelectionUseCase> getLanguageUseCaseProvider) {
    this.clearTempFolderUseCaseProvider = clearTempFolderUseCaseProvider;
    this.getShowRemoveAdsDialogUseCaseProvider = getShowRemoveAdsDialogUseCaseProvider;
    this.getPaywallControllerUseCaseProvider = getPaywallControllerUseCaseProvider;
    this.getPremiumStatusUseCaseProvider = getPremiumStatusUseCaseProvider;
    this.getExitAppSkuProvider = getExitAppSkuProvider;
    this.isPremiumProvider = isPremiumProvider;
    this.getLanguageUseCaseProvider = getLanguageUseCaseProvider;
  }

  @Override
  public HomeSharedViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in this order. If one
    // throws, the later ones are not called and no view model is built.
    return newInstance(clearTempFolderUseCaseProvider.get(), getShowRemoveAdsDialogUseCaseProvider.get(), getPaywallControllerUseCaseProvider.get(), getPremiumStatusUseCaseProvider.get(), getExitAppSkuProvider.get(), isPremiumProvider.get(), getLanguageUseCaseProvider.get());
  }

  /**
   * The overload for dagger.internal.Provider passes its arguments straight to the constructor
   * with no wrapping.
   */
  public static HomeSharedViewModel_Factory create(Provider<ClearTempFolderUseCase> clearTempFolderUseCaseProvider,
      Provider<GetShowRemoveAdsDialogUseCase> getShowRemoveAdsDialogUseCaseProvider,
      Provider<GetPaywallControllerUseCase> getPaywallControllerUseCaseProvider,
      Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider,
      Provider<GetExitAppIapSku> getExitAppSkuProvider, Provider<GetIsPremiumUseCase> isPremiumProvider,
      Provider<LanguageSelectionUseCase> getLanguageUseCaseProvider) {
    return new HomeSharedViewModel_Factory(clearTempFolderUseCaseProvider, getShowRemoveAdsDialogUseCaseProvider, getPaywallControllerUseCaseProvider, getPremiumStatusUseCaseProvider, getExitAppSkuProvider, isPremiumProvider, getLanguageUseCaseProvider);
  }

  /**
   * The overload for javax.inject.Provider converts each argument with Providers.asDaggerProvider,
   * keeping the argument order unchanged, so the resulting factory behaves the same as one built
   * by the other overload.
   */
  public static HomeSharedViewModel_Factory create(
      javax.inject.Provider<ClearTempFolderUseCase> clearTempFolderUseCaseProvider,
      javax.inject.Provider<GetShowRemoveAdsDialogUseCase> getShowRemoveAdsDialogUseCaseProvider,
      javax.inject.Provider<GetPaywallControllerUseCase> getPaywallControllerUseCaseProvider,
      javax.inject.Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider,
      javax.inject.Provider<GetExitAppIapSku> getExitAppSkuProvider,
      javax.inject.Provider<GetIsPremiumUseCase> isPremiumProvider,
      javax.inject.Provider<LanguageSelectionUseCase> getLanguageUseCaseProvider) {
    return new HomeSharedViewModel_Factory(Providers.asDaggerProvider(clearTempFolderUseCaseProvider), Providers.asDaggerProvider(getShowRemoveAdsDialogUseCaseProvider), Providers.asDaggerProvider(getPaywallControllerUseCaseProvider), Providers.asDaggerProvider(getPremiumStatusUseCaseProvider), Providers.asDaggerProvider(getExitAppSkuProvider), Providers.asDaggerProvider(isPremiumProvider), Providers.asDaggerProvider(getLanguageUseCaseProvider));
  }

  /**
   * Lets a caller that already holds resolved dependencies build the view model without providers.
   * The seven arguments reach the constructor unchanged and in the same order.
   */
  public static HomeSharedViewModel newInstance(ClearTempFolderUseCase clearTempFolderUseCase,
      GetShowRemoveAdsDialogUseCase getShowRemoveAdsDialogUseCase,
      GetPaywallControllerUseCase getPaywallControllerUseCase,
      PremiumStatusUseCase getPremiumStatusUseCase, GetExitAppIapSku getExitAppSku,
      GetIsPremiumUseCase isPremium, LanguageSelectionUseCase getLanguageUseCase) {
    return new HomeSharedViewModel(clearTempFolderUseCase, getShowRemoveAdsDialogUseCase, getPaywallControllerUseCase, getPremiumStatusUseCase, getExitAppSku, isPremium, getLanguageUseCase);
  }
}
