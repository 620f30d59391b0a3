package app.measurement;

/**
 * Feature flags controlling internal event parameter limits in the measurement
 * service. Only {@code LIMITS_FLAG}
 * ({@code measurement.validation.internal_limits_internal_event_params},
 * default {@code false}) is kept; the id flag is defined but not stored.
 */
public final class InternalLimitFlags implements FlagGroupMarker {

    public static final Flag LIMITS_FLAG;

    static {
        FlagFactory factory = new FlagFactory(
                UriFactory.forPackage("com.google.android.gms.measurement"));
        LIMITS_FLAG   = factory.defineBooleanFlag(
                "measurement.validation.internal_limits_internal_event_params", false);
        factory.defineLongFlag(
                "measurement.id.validation.internal_limits_internal_event_params", 0L);
    }
}
