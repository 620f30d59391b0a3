/*
 * Creates SetIsPremiumUseCaseImpl objects from three dependencies: an application-qualified
 * Context, a TinyDbRepository and UserPreferences. The providers are stored at construction. Each
 * get call resolves all three in declaration order and forwards them to newInstance, which calls
 * the use case constructor directly. The two create methods differ only in whether the incoming
 * providers are javax.inject ones that need adapting.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.repository.TinyDbRepository;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.UserPreferences;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class SetIsPremiumUseCaseImpl_Factory implements Factory<SetIsPremiumUseCaseImpl> {
  /**
   * Resolved under the ApplicationContext qualifier named in the class's qualifier metadata.
   */
  public final Provider<Context> contextProvider;

  public final Provider<TinyDbRepository> tinyDbRepositoryProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public SetIsPremiumUseCaseImpl_Factory(Provider<Context> contextProvider,
      Provider<TinyDbRepository> tinyDbRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.tinyDbRepositoryProvider = tinyDbRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public SetIsPremiumUseCaseImpl get() {
    // Returns a new use case on every call, and no instance is kept between calls.
    return newInstance(contextProvider.get(), tinyDbRepositoryProvider.get(), userPreferencesProvider.get());
  }

  public static SetIsPremiumUseCaseImpl_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<TinyDbRepository> tinyDbRepositoryProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider) {
    // Wraps each of the three javax.inject providers into Dagger's Provider type before delegating
    // to the constructor.
    return new SetIsPremiumUseCaseImpl_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(tinyDbRepositoryProvider), Providers.asDaggerProvider(userPreferencesProvider));
  }

  public static SetIsPremiumUseCaseImpl_Factory create(Provider<Context> contextProvider,
      Provider<TinyDbRepository> tinyDbRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new SetIsPremiumUseCaseImpl_Factory(contextProvider, tinyDbRepositoryProvider, userPreferencesProvider);
  }

  public static SetIsPremiumUseCaseImpl newInstance(Context context,
      TinyDbRepository tinyDbRepository, UserPreferences userPreferences) {
    return new SetIsPremiumUseCaseImpl(context, tinyDbRepository, userPreferences);
  }
}
