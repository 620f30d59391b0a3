package app.measurement;

/**
 * Feature flags controlling click-identifier handling in the measurement
 * service.
 */
public final class ClickIdFlags implements FlagGroup {

    public static final Flag CLICK_ID_FLAG = new FlagFactory(
            UriFactory.forPackage("com.google.android.gms.measurement"))
            .defineBooleanFlag("measurement.service.click_identifier_control", false);
}
