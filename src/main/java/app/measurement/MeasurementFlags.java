package app.measurement;

/**
 * Static {@link Flag} instances for the {@code "com.google.android.gms.measurement"}
 * flag authority.
 */
public final class MeasurementFlags implements FlagSource {

    /**
     * Whether Firebase Instance ID integration is disabled.
     * Default: {@code false}.
     */
    public static final Flag INTEGRATION_FLAG = new FlagFactory(
            UriFactory.forPackage("com.google.android.gms.measurement"))
            .defineBooleanFlag("measurement.integration.disable_firebase_instance_id", false);
}
