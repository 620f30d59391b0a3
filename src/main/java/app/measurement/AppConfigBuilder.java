/*
 * A builder for AppConfig that starts from its shared default instance.
 */
package app.measurement;

public final class AppConfigBuilder extends MessageBuilder {
    public AppConfigBuilder() {
        super(AppConfig.getDefault());
    }
}
