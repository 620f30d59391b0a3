/*
 * Builds MoveToIapFromSplashUseCaseImpl objects from an application-qualified Context and a
 * PremiumStatusUseCase. Each get call reads both providers, context first, and hands the values to
 * newInstance, which invokes the use case constructor. Nothing is cached, so every call yields a
 * new object.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.iap.usecase;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class MoveToIapFromSplashUseCaseImpl_Factory implements Factory<MoveToIapFromSplashUseCaseImpl> {
  public final Provider<Context> contextProvider;

  /**
   * Supplies the premium-status use case, the same type the paywall-controller factory also
   * requires.
   */
  public final Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider;

  public MoveToIapFromSplashUseCaseImpl_Factory(Provider<Context> contextProvider,
      Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getPremiumStatusUseCaseProvider = getPremiumStatusUseCaseProvider;
  }

  @Override
  public MoveToIapFromSplashUseCaseImpl get() {
    return newInstance(contextProvider.get(), getPremiumStatusUseCaseProvider.get());
  }

  public static MoveToIapFromSplashUseCaseImpl_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider) {
    // Adapts both javax.inject providers to Dagger's Provider type, keeping context first as the
    // constructor expects.
    return new MoveToIapFromSplashUseCaseImpl_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(getPremiumStatusUseCaseProvider));
  }

  public static MoveToIapFromSplashUseCaseImpl_Factory create(Provider<Context> contextProvider,
      Provider<PremiumStatusUseCase> getPremiumStatusUseCaseProvider) {
    return new MoveToIapFromSplashUseCaseImpl_Factory(contextProvider, getPremiumStatusUseCaseProvider);
  }

  /**
   * Constructs the use case directly and skips providers entirely, for callers that already hold
   * both dependencies.
   */
  public static MoveToIapFromSplashUseCaseImpl newInstance(Context context,
      PremiumStatusUseCase getPremiumStatusUseCase) {
    return new MoveToIapFromSplashUseCaseImpl(context, getPremiumStatusUseCase);
  }
}
