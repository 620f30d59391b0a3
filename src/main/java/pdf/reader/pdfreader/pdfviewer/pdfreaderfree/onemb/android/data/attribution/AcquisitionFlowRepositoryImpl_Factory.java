/*
 * A Dagger factory that builds AcquisitionFlowRepositoryImpl from three providers:
 * SharedPreferences, FirebaseRemoteConfig and AdjustAttributionDataSource. A create overload
 * stores the providers once. Each get call then pulls one value from every provider and hands all
 * three to newInstance, which calls the constructor. The factory keeps no instance of its own.
 * Whether the three dependencies are shared objects depends only on how their own providers are
 * scoped.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.attribution;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This records Singleton scope for the binding, but the class caches nothing. Keeping one shared
 * repository relies on whatever holds this factory, because get builds a new object on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AcquisitionFlowRepositoryImpl_Factory implements Factory<AcquisitionFlowRepositoryImpl> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public final Provider<AdjustAttributionDataSource> adjustAttributionDataSourceProvider;

  public AcquisitionFlowRepositoryImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AdjustAttributionDataSource> adjustAttributionDataSourceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.adjustAttributionDataSourceProvider = adjustAttributionDataSourceProvider;
  }

  @Override
  public AcquisitionFlowRepositoryImpl get() {
    // The providers are read in constructor-parameter order. Each call resolves them again, so an
    // unscoped dependency yields a new object every time.
    return newInstance(sharedPreferencesProvider.get(), remoteConfigProvider.get(), adjustAttributionDataSourceProvider.get());
  }

  public static AcquisitionFlowRepositoryImpl_Factory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<AdjustAttributionDataSource> adjustAttributionDataSourceProvider) {
    // This overload accepts javax.inject providers and wraps each with Providers.asDaggerProvider,
    // so callers of either provider kind end up with the same field types.
    return new AcquisitionFlowRepositoryImpl_Factory(Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(remoteConfigProvider), Providers.asDaggerProvider(adjustAttributionDataSourceProvider));
  }

  public static AcquisitionFlowRepositoryImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AdjustAttributionDataSource> adjustAttributionDataSourceProvider) {
    return new AcquisitionFlowRepositoryImpl_Factory(sharedPreferencesProvider, remoteConfigProvider, adjustAttributionDataSourceProvider);
  }

  // A static constructor shortcut that needs no providers, useful for building the repository
  // directly from values already in hand.
  public static AcquisitionFlowRepositoryImpl newInstance(SharedPreferences sharedPreferences,
      FirebaseRemoteConfig remoteConfig, AdjustAttributionDataSource adjustAttributionDataSource) {
    return new AcquisitionFlowRepositoryImpl(sharedPreferences, remoteConfig, adjustAttributionDataSource);
  }
}
