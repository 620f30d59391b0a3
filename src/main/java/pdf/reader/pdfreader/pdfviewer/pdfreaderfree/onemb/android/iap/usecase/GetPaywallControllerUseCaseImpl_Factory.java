/*
 * Produces GetPaywallControllerUseCaseImpl objects by resolving a PremiumStatusUseCase, a
 * FirebaseRemoteConfig and a PaywallController and passing them to the use case constructor. The
 * constructor, both create methods and newInstance all take the premium-status dependency first,
 * even though the fields declare it last. No qualifier is recorded. get keeps nothing between
 * calls and always constructs a new instance.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.iap.usecase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.iap.localdata.PaywallController;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetPaywallControllerUseCaseImpl_Factory implements Factory<GetPaywallControllerUseCaseImpl> {
  /**
   * Field order differs from parameter order. Assignment is by name, so reordering either list has
   * no effect as long as each name stays paired with its parameter.
   */
  public final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public final Provider<PaywallController> paywallControllerProvider;

  public final Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider;

  public GetPaywallControllerUseCaseImpl_Factory(
      Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<PaywallController> paywallControllerProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.paywallControllerProvider = paywallControllerProvider;
    this.getPremiumStatusUseCaseProvider = getPremiumStatusUseCaseProvider;
  }

  @Override
  public GetPaywallControllerUseCaseImpl get() {
    // Arguments follow newInstance's order, with premium status first, not the field order.
    return newInstance(getPremiumStatusUseCaseProvider.get(), remoteConfigProvider.get(), paywallControllerProvider.get());
  }

  public static GetPaywallControllerUseCaseImpl_Factory create(
      javax.inject.Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider,
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<PaywallController> paywallControllerProvider) {
    // Adapts each javax.inject provider on its own, keeping the premium-status provider first to
    // match the constructor.
    return new GetPaywallControllerUseCaseImpl_Factory(Providers.asDaggerProvider(getPremiumStatusUseCaseProvider), Providers.asDaggerProvider(remoteConfigProvider), Providers.asDaggerProvider(paywallControllerProvider));
  }

  public static GetPaywallControllerUseCaseImpl_Factory create(
      Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<PaywallController> paywallControllerProvider) {
    return new GetPaywallControllerUseCaseImpl_Factory(getPremiumStatusUseCaseProvider, remoteConfigProvider, paywallControllerProvider);
  }

  public static GetPaywallControllerUseCaseImpl newInstance(PremiumStatusUseCase getPremiumStatusUseCase,
      FirebaseRemoteConfig remoteConfig, PaywallController paywallController) {
    return new GetPaywallControllerUseCaseImpl(getPremiumStatusUseCase, remoteConfig, paywallController);
  }
}
