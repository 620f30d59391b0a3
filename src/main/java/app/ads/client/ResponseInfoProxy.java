/*
 * Proxy that wraps an IBinder under its interface descriptor, passing zero as the third argument.
 */
package app.ads.client;

import android.os.IBinder;

public final class ResponseInfoProxy extends RemoteProxy {
    public ResponseInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo", 0);
    }
}
