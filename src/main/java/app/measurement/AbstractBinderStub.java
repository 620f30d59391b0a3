package app.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Abstract base for Binder stubs that dispatch inbound IPC calls to a
 * {@code dispatchTransaction} override. Codes up to {@code 0xFFFFFF} require
 * the interface descriptor to be present; any code above {@code 0xFFFFFF} is
 * first offered to {@link Binder#onTransact} and bypasses the check.
 */
public abstract class AbstractBinderStub extends Binder implements IInterface {

    public AbstractBinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {          // > 0xFFFFFF → extension code, skip token check
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    /** Subclasses override this with the service-specific transaction dispatch. */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }
}
