/*
 * Proxy that wraps an IBinder under its interface descriptor and implements the matching marker
 * interface.
 */
package app.ads.client;

import android.os.IBinder;

public final class NativeCustomTemplateAdProxy extends RemoteProxy implements NativeCustomTemplateAdInterface {
    public NativeCustomTemplateAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", 0);
    }
}
