/*
 * A Dagger factory that builds GetIsPremiumUseCaseImpl from a TinyDbRepository and
 * UserPreferences. The providers are stored at creation. Every get resolves both and passes them
 * to newInstance in constructor order. The factory holds no instance of its own.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.repository.TinyDbRepository;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.UserPreferences;

/**
 * With no scope recorded, the binding is unscoped. Any two injections of this use case receive
 * separate objects unless something else caches them.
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
public final class GetIsPremiumUseCaseImpl_Factory implements Factory<GetIsPremiumUseCaseImpl> {
  public final Provider<TinyDbRepository> tinyDbRepositoryProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public GetIsPremiumUseCaseImpl_Factory(Provider<TinyDbRepository> tinyDbRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.tinyDbRepositoryProvider = tinyDbRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public GetIsPremiumUseCaseImpl get() {
    // Both providers are read on each call, so fresh objects come through if those dependencies
    // are themselves unscoped.
    return newInstance(tinyDbRepositoryProvider.get(), userPreferencesProvider.get());
  }

  public static GetIsPremiumUseCaseImpl_Factory create(
      javax.inject.Provider<TinyDbRepository> tinyDbRepositoryProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider) {
    // Adapts javax.inject providers with Providers.asDaggerProvider. The other overload stores
    // Dagger providers unchanged.
    return new GetIsPremiumUseCaseImpl_Factory(Providers.asDaggerProvider(tinyDbRepositoryProvider), Providers.asDaggerProvider(userPreferencesProvider));
  }

  public static GetIsPremiumUseCaseImpl_Factory create(
      Provider<TinyDbRepository> tinyDbRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new GetIsPremiumUseCaseImpl_Factory(tinyDbRepositoryProvider, userPreferencesProvider);
  }

  public static GetIsPremiumUseCaseImpl newInstance(TinyDbRepository tinyDbRepository,
      UserPreferences userPreferences) {
    return new GetIsPremiumUseCaseImpl(tinyDbRepository, userPreferences);
  }
}
