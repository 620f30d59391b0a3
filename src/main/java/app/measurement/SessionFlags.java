package app.measurement;

/**
 * Feature flags controlling session behavior in the measurement service.
 *
 * <p>Three flags are defined, all defaulting to {@code true}; only the first is stored:
 * <ol>
 *   <li>{@code CHECK_ON_RESET_FLAG} — {@code measurement.client.sessions.check_on_reset_and_enable2}</li>
 *   <li>{@code measurement.client.sessions.check_on_startup}</li>
 *   <li>{@code measurement.client.sessions.start_session_before_view_screen}</li>
 * </ol>
 */
public final class SessionFlags implements SessionFlagGroup {

    public static final Flag CHECK_ON_RESET_FLAG;

    static {
        FlagFactory factory = new FlagFactory(
                UriFactory.forPackage("com.google.android.gms.measurement"));
        CHECK_ON_RESET_FLAG = factory.defineBooleanFlag(
                "measurement.client.sessions.check_on_reset_and_enable2", true);
        factory.defineBooleanFlag("measurement.client.sessions.check_on_startup", true);
        factory.defineBooleanFlag("measurement.client.sessions.start_session_before_view_screen", true);
    }
}
