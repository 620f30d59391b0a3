/* Stand-in for Adjust's AdjustConfig (com.adjust.sdk:adjust-android, an attribution service): the members the project calls. */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    private final String appToken;
    private LogLevel logLevel;
    private String fbAppId;
    private OnAttributionChangedListener onAttributionChangedListener;

    /**
     * Ignores the context and the environment here, unlike the real config, which keeps both and
     * checks the environment.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
    }

    public String getAppToken() { return appToken; }

    public LogLevel getLogLevel() { return logLevel; }

    public void setLogLevel(LogLevel logLevel) { this.logLevel = logLevel; }

    public String getFbAppId() { return fbAppId; }

    public void setFbAppId(String fbAppId) { this.fbAppId = fbAppId; }

    public OnAttributionChangedListener getOnAttributionChangedListener() { return onAttributionChangedListener; }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) { onAttributionChangedListener = listener; }

    /** No deferred deep link comes from an organic install. */
    public void setOnDeferredDeeplinkResponseListener(OnDeferredDeeplinkResponseListener listener) { }
}
