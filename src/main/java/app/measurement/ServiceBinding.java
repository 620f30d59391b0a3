package app.measurement;

/**
 * Marker interface for the value supplied by {@link EventsProvider}.
 */
public interface ServiceBinding {
}
