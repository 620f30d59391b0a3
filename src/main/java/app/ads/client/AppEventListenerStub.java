/*
 * Binder stub for app events: transaction 1 carries a name string and then a data string, which go
 * to onAppEvent on the first element of the listener's target pair. Other codes return false.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.Objects;

public final class AppEventListenerStub extends RemoteStub implements AppEventListenerInterface {

    public static final int CODE;
    public final events.AppEventBridge listener;

    static {
        CODE = 0;
    }

    public AppEventListenerStub(events.AppEventBridge listener) {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
        this.listener = listener;
    }

    @Override
    public final boolean dispatch(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            String name = parcel.readString();
            String data = parcel.readString();
            // requireNonNull fails at once with a NullPointerException when the bridge has no
            // target pair.
            ObjectPair pair = (ObjectPair) this.listener.target;
            Objects.requireNonNull(pair);
            // The main-thread check runs before the forward call. A RemoteException from the
            // listener is only logged, and the reply still reports no exception.
            com.google.android.gms.common.internal.b_2.c("#008 Must be called on the main UI thread.");
            AdLog.debug("Adapter called onAppEvent.");
            try {
                ((Provider) pair.first).onAppEvent(name, data);
            } catch (RemoteException e) {
                AdLog.logException("#007 Could not call remote method.", e);
            }
            parcel2.writeNoException();
            return true;
        }
        return false;
    }
}
