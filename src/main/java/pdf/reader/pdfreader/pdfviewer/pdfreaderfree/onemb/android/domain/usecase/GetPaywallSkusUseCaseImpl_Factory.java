/*
 * A Dagger factory for GetPaywallSkusUseCaseImpl that supplies GetOnBoardingIapVariant and
 * GetMainIapSku. get resolves both providers on each call and passes them to newInstance, which
 * runs the constructor with the variant first and the SKU second.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped, since the scope metadata is empty. Nothing is cached, and every get creates a new use
 * case.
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
public final class GetPaywallSkusUseCaseImpl_Factory implements Factory<GetPaywallSkusUseCaseImpl> {
  public final Provider<GetOnBoardingIapVariant> getOnBoardingIapVariantProvider;

  public final Provider<GetMainIapSku> getMainIapSkuProvider;

  public GetPaywallSkusUseCaseImpl_Factory(
      Provider<GetOnBoardingIapVariant> getOnBoardingIapVariantProvider,
      Provider<GetMainIapSku> getMainIapSkuProvider) {
    this.getOnBoardingIapVariantProvider = getOnBoardingIapVariantProvider;
    this.getMainIapSkuProvider = getMainIapSkuProvider;
  }

  @Override
  public GetPaywallSkusUseCaseImpl get() {
    // Provider order must match the constructor: the onboarding variant first, the main SKU
    // second.
    return newInstance(getOnBoardingIapVariantProvider.get(), getMainIapSkuProvider.get());
  }

  public static GetPaywallSkusUseCaseImpl_Factory create(
      javax.inject.Provider<GetOnBoardingIapVariant> getOnBoardingIapVariantProvider,
      javax.inject.Provider<GetMainIapSku> getMainIapSkuProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider so that both create
    // overloads store the same field types.
    return new GetPaywallSkusUseCaseImpl_Factory(Providers.asDaggerProvider(getOnBoardingIapVariantProvider), Providers.asDaggerProvider(getMainIapSkuProvider));
  }

  public static GetPaywallSkusUseCaseImpl_Factory create(
      Provider<GetOnBoardingIapVariant> getOnBoardingIapVariantProvider,
      Provider<GetMainIapSku> getMainIapSkuProvider) {
    return new GetPaywallSkusUseCaseImpl_Factory(getOnBoardingIapVariantProvider, getMainIapSkuProvider);
  }

  public static GetPaywallSkusUseCaseImpl newInstance(
      GetOnBoardingIapVariant getOnBoardingIapVariant, GetMainIapSku getMainIapSku) {
    return new GetPaywallSkusUseCaseImpl(getOnBoardingIapVariant, getMainIapSku);
  }
}
