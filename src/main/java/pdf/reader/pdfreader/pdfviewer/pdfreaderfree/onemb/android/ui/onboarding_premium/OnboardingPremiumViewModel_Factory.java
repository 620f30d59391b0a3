/*
 * Builds OnboardingPremiumViewModel instances for Dagger. It stores one provider per constructor
 * dependency; each get() pulls a value from every provider and passes them to newInstance, which
 * calls the constructor. The two create overloads accept javax.inject or Dagger providers, and the
 * javax ones are wrapped with Providers.asDaggerProvider so both paths store the same type.
 * Nothing is cached here, so whether a dependency is shared depends on the scope behind its
 * provider.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.onboarding_premium;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.EvaluatePaywallDiscountPopupUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetExitIapScreenSku;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetPaywallSkusUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.SetIsPremiumUseCase;

/**
 * The qualifier recorded here matches appContextProvider, which supplies the application-qualified
 * Context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class OnboardingPremiumViewModel_Factory implements Factory<OnboardingPremiumViewModel> {
  /**
   * Each provider field is read only in get(), once per call.
   */
  public final Provider<GetPaywallSkusUseCase> getPaywallSkusUseCaseProvider;

  public final Provider<SetIsPremiumUseCase> setPremiumProvider;

  public final Provider<GetExitIapScreenSku> dialogSkuProvider;

  public final Provider<EvaluatePaywallDiscountPopupUseCase> evaluateDiscountPopupProvider;

  public final Provider<Context> appContextProvider;

  public OnboardingPremiumViewModel_Factory(
      Provider<GetPaywallSkusUseCase> getPaywallSkusUseCaseProvider,
      Provider<SetIsPremiumUseCase> setPremiumProvider,
      Provider<GetExitIapScreenSku> dialogSkuProvider,
      Provider<EvaluatePaywallDiscountPopupUseCase> evaluateDiscountPopupProvider,
      Provider<Context> appContextProvider) {
    this.getPaywallSkusUseCaseProvider = getPaywallSkusUseCaseProvider;
    this.setPremiumProvider = setPremiumProvider;
    this.dialogSkuProvider = dialogSkuProvider;
    this.evaluateDiscountPopupProvider = evaluateDiscountPopupProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OnboardingPremiumViewModel get() {
    // Every call builds a new view model; providers are queried in constructor-parameter order.
    return newInstance(getPaywallSkusUseCaseProvider.get(), setPremiumProvider.get(), dialogSkuProvider.get(), evaluateDiscountPopupProvider.get(), appContextProvider.get());
  }

  public static OnboardingPremiumViewModel_Factory create(
      javax.inject.Provider<GetPaywallSkusUseCase> getPaywallSkusUseCaseProvider,
      javax.inject.Provider<SetIsPremiumUseCase> setPremiumProvider,
      javax.inject.Provider<GetExitIapScreenSku> dialogSkuProvider,
      javax.inject.Provider<EvaluatePaywallDiscountPopupUseCase> evaluateDiscountPopupProvider,
      javax.inject.Provider<Context> appContextProvider) {
    // Each javax.inject provider is adapted to a Dagger Provider before being stored.
    return new OnboardingPremiumViewModel_Factory(Providers.asDaggerProvider(getPaywallSkusUseCaseProvider), Providers.asDaggerProvider(setPremiumProvider), Providers.asDaggerProvider(dialogSkuProvider), Providers.asDaggerProvider(evaluateDiscountPopupProvider), Providers.asDaggerProvider(appContextProvider));
  }

  public static OnboardingPremiumViewModel_Factory create(
      Provider<GetPaywallSkusUseCase> getPaywallSkusUseCaseProvider,
      Provider<SetIsPremiumUseCase> setPremiumProvider,
      Provider<GetExitIapScreenSku> dialogSkuProvider,
      Provider<EvaluatePaywallDiscountPopupUseCase> evaluateDiscountPopupProvider,
      Provider<Context> appContextProvider) {
    // Providers are stored as given, with no wrapping.
    return new OnboardingPremiumViewModel_Factory(getPaywallSkusUseCaseProvider, setPremiumProvider, dialogSkuProvider, evaluateDiscountPopupProvider, appContextProvider);
  }

  public static OnboardingPremiumViewModel newInstance(
      GetPaywallSkusUseCase getPaywallSkusUseCase, SetIsPremiumUseCase setPremium,
      GetExitIapScreenSku dialogSku, EvaluatePaywallDiscountPopupUseCase evaluateDiscountPopup,
      Context appContext) {
    // Direct constructor call; arguments must follow the view model's constructor order.
    return new OnboardingPremiumViewModel(getPaywallSkusUseCase, setPremium, dialogSku, evaluateDiscountPopup, appContext);
  }
}
