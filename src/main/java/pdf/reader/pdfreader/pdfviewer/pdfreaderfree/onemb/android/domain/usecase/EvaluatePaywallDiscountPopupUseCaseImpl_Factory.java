/*
 * A Dagger factory for EvaluatePaywallDiscountPopupUseCaseImpl that depends on
 * GetPaywallControllerUseCase and PremiumStatusUseCase. get pulls one value from each provider and
 * passes both to newInstance. The two create overloads differ only in provider type: one adapts
 * javax.inject providers and the other takes Dagger's own providers directly. The field and
 * parameter names for the second dependency start with "get" although its type is
 * PremiumStatusUseCase. The pairing is by position, so keep the order if anything is renamed.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.iap.usecase.GetPaywallControllerUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.iap.usecase.PremiumStatusUseCase;

/**
 * An empty ScopeMetadata marks the binding as unscoped. Nothing caches the use case, and each get
 * returns a new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EvaluatePaywallDiscountPopupUseCaseImpl_Factory implements Factory<EvaluatePaywallDiscountPopupUseCaseImpl> {
  public final Provider<GetPaywallControllerUseCase> getPaywallControllerUseCaseProvider;

  public final Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider;

  public EvaluatePaywallDiscountPopupUseCaseImpl_Factory(
      Provider<GetPaywallControllerUseCase> getPaywallControllerUseCaseProvider,
      Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider) {
    this.getPaywallControllerUseCaseProvider = getPaywallControllerUseCaseProvider;
    this.getPremiumStatusUseCaseProvider = getPremiumStatusUseCaseProvider;
  }

  @Override
  public EvaluatePaywallDiscountPopupUseCaseImpl get() {
    // The controller use case comes first and the premium use case second, matching the
    // constructor. Each call resolves both providers again.
    return newInstance(getPaywallControllerUseCaseProvider.get(), getPremiumStatusUseCaseProvider.get());
  }

  public static EvaluatePaywallDiscountPopupUseCaseImpl_Factory create(
      javax.inject.Provider<GetPaywallControllerUseCase> getPaywallControllerUseCaseProvider,
      javax.inject.Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider before storing it.
    return new EvaluatePaywallDiscountPopupUseCaseImpl_Factory(Providers.asDaggerProvider(getPaywallControllerUseCaseProvider), Providers.asDaggerProvider(getPremiumStatusUseCaseProvider));
  }

  public static EvaluatePaywallDiscountPopupUseCaseImpl_Factory create(
      Provider<GetPaywallControllerUseCase> getPaywallControllerUseCaseProvider,
      Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider) {
    return new EvaluatePaywallDiscountPopupUseCaseImpl_Factory(getPaywallControllerUseCaseProvider, getPremiumStatusUseCaseProvider);
  }

  // Builds the use case straight from values, bypassing the providers.
  public static EvaluatePaywallDiscountPopupUseCaseImpl newInstance(
      GetPaywallControllerUseCase getPaywallControllerUseCase,
      PremiumStatusUseCase getPremiumStatusUseCase) {
    return new EvaluatePaywallDiscountPopupUseCaseImpl(getPaywallControllerUseCase, getPremiumStatusUseCase);
  }
}
