/*
 * A Dagger factory for AdjustAttributionDataSource, which takes no dependencies. create always
 * returns one shared factory, and get calls the no-argument constructor, so each get yields a new
 * data source.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.attribution;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class AdjustAttributionDataSource_Factory implements Factory<AdjustAttributionDataSource> {
  @Override
  public AdjustAttributionDataSource get() {
    return newInstance();
  }

  public static AdjustAttributionDataSource_Factory create() {
    // Because the factory holds no state, a single shared factory is enough.
    return InstanceHolder.INSTANCE;
  }

  public static AdjustAttributionDataSource newInstance() {
    return new AdjustAttributionDataSource();
  }

  // The JVM initializes INSTANCE only when this holder class is first used, which makes creation
  // lazy and thread-safe without locking.
  public static final class InstanceHolder {
    @SuppressWarnings("ImmutableEnumChecker")
    public static final AdjustAttributionDataSource_Factory INSTANCE = new AdjustAttributionDataSource_Factory();
  }
}
