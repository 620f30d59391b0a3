/*
 * Client-side proxy that binds a given IBinder to its interface descriptor, passing zero as the
 * third argument.
 */
package app.ads.client;

import android.os.IBinder;

public final class NativeAdViewHolderDelegateCreatorProxy extends RemoteProxy {
    public NativeAdViewHolderDelegateCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegateCreator", 0);
    }
}
