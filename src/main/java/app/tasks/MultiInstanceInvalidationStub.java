/*
 * Binder base for an invalidation callback, with asInterface to turn a binder into that callback
 * interface.
 */
package app.tasks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class MultiInstanceInvalidationStub extends Binder implements InvalidationCallback {
    public static final int version = 0;

    public TrackerHolder tracker;

    public static InvalidationCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process binder returns its local object directly. Otherwise the binder is wrapped
        // in a proxy that forwards calls through it.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
        return (queryLocalInterface == null || !(queryLocalInterface instanceof InvalidationCallback)) ? new InvalidationCallbackProxy(iBinder) : (InvalidationCallback) queryLocalInterface;
    }
}
