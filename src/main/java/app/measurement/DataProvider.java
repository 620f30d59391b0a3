package app.measurement;

/**
 * Singleton {@link Provider} returning the {@link CompatValue} supplied by a
 * wrapped {@link CompatProvider}.
 *
 * <p>Chain: {@link CompatProvider} → {@link CachingProviderAdapter} →
 * {@link ProviderFactory#create}.
 */
public final class DataProvider implements Provider {

    public static final DataProvider INSTANCE = new DataProvider();
    public final Provider delegate;

    public DataProvider() {
        delegate = ProviderFactory.create(
            new CachingProviderAdapter(new CompatProvider()));
    }

    @Override
    public final CompatValue get() {
        return (CompatValue) delegate.get();
    }
}
