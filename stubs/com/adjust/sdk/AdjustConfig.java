/* Stand-in for Adjust's AdjustConfig (com.adjust.sdk:adjust-android, an attribution service): the members the project calls. */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    private final String appToken;
    private final String environment;
    private LogLevel logLevel = LogLevel.INFO;
    private String fbAppId;
    private OnAttributionChangedListener onAttributionChangedListener;
    private OnDeferredDeeplinkResponseListener onDeferredDeeplinkResponseListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public String getAppToken() { return appToken; }

    public String getEnvironment() { return environment; }

    public LogLevel getLogLevel() { return logLevel; }

    public void setLogLevel(LogLevel logLevel) { this.logLevel = logLevel; }

    public String getFbAppId() { return fbAppId; }

    public void setFbAppId(String fbAppId) { this.fbAppId = fbAppId; }

    public OnAttributionChangedListener getOnAttributionChangedListener() { return onAttributionChangedListener; }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) { onAttributionChangedListener = listener; }

    public OnDeferredDeeplinkResponseListener getOnDeferredDeeplinkResponseListener() { return onDeferredDeeplinkResponseListener; }

    public void setOnDeferredDeeplinkResponseListener(OnDeferredDeeplinkResponseListener listener) { onDeferredDeeplinkResponseListener = listener; }
}
