package app.measurement;

/**
 * Singleton {@link Provider} returning the {@link ProviderValue} supplied by a
 * wrapped {@link ProviderValueSupplier}.
 *
 * <p>Chain: {@link ProviderValueSupplier} → {@link CachingProviderAdapter} →
 * {@link ProviderFactory#create}.
 */
public final class SuppliedProvider implements Provider {

    public static final SuppliedProvider INSTANCE = new SuppliedProvider();
    public final Provider delegate;

    public SuppliedProvider() {
        delegate = ProviderFactory.create(
            new CachingProviderAdapter(new ProviderValueSupplier()));
    }

    @Override
    public final ProviderValue get() {
        return (ProviderValue) delegate.get();
    }
}
