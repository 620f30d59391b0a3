/*
 * A message with an app id and an app version, both empty strings by default, with presence
 * tracked in bitField0. Its single default instance is created and registered in the static
 * initializer, and dispatch answers GeneratedMessage's numbered requests.
 */
package app.measurement;

public final class AppInfo extends GeneratedMessage {
    private int bitField0;
    private String appId = "";
    private String appVersion = "";

    private static final AppInfo DEFAULT_INSTANCE;

    static {
        AppInfo defaultInstance = new AppInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(AppInfo.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int what, Object arg1, Object arg2) {
        switch (what - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new RawMessageInfo(AppInfo.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 3: {
                return new AppInfo();
            }
            // Request 5 returns a new ProtoState(1), whereas AppConfig and EventBatch return a
            // builder class for the same request.
            case 4: {
                return new ProtoState(1);
            }
            case 5: {
                return AppInfo.DEFAULT_INSTANCE;
            }
            default:
                break;
        }
        return null;
    }

    public static AppInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getAppVersion() {
        return appVersion;
    }
}
