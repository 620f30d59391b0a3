package app.measurement;

/**
 * Singleton {@link Provider} returning the {@link ServiceBinding} supplied by a
 * wrapped {@link ServiceBindingSupplier}.
 *
 * <p>Chain: {@link ServiceBindingSupplier} → {@link CachingProviderAdapter} →
 * {@link ProviderFactory#create}.
 */
public final class EventsProvider implements Provider {
    public static final EventsProvider INSTANCE = new EventsProvider();
    public final Provider delegate;

    public EventsProvider() {
        delegate = ProviderFactory.create(
            new CachingProviderAdapter(new ServiceBindingSupplier()));
    }

    @Override
    public final Object get() {
        return (ServiceBinding) delegate.get();
    }
}
