/*
 * Each constructor fixes kind and fills payload and extra in its own way, and the instance methods
 * assume the matching kind. The kind 1 and kind 3 constructors make blocking binder calls while
 * the object is built; a RemoteException is logged and a fallback value is kept. Kind 0 sends
 * error reports through its proxy, kind 2 resolves a flag against the SharedPreferences held by
 * its store, and kind 5 only allocates a map and a reference queue.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One class for several roles chosen by kind: 0 wraps a callback, 1 collects responses, 2 reads a
 * flag from a store, 3 keeps a string, 5 a map and queue.
 */
public final class AdapterResponseHolder implements com.google.android.gms.ads.mediation.b_2, ValueSupplier {

    // Tells which constructor built this instance.
    public final int kind;

    /**
     * Main value for the kind: callback proxy, response list, store, fetched string or concurrent
     * map.
     */
    public final Object payload;

    /**
     * Companion value for the kind: provider, adapter string, flag, source or reference queue; it
     * is not final.
     */
    public Object extra;

    public AdapterResponseHolder(AdapterCallbackProxy callbackProxy, Provider provider) {
        this.kind = 0;
        this.payload = callbackProxy;
        this.extra = provider;
    }

    /**
     * Needs kind 0, because payload is cast to the callback proxy; the error goes out as a parcel
     * in one-way transaction 3, and a RemoteException is logged and swallowed.
     */
    @Override
    public void a(adcallbacks.AdErrorInfo adError) {
        try {
            RemoteProxy proxy = (AdapterCallbackProxy) this.payload;
            AdErrorParcel errorParcel = adError.toParcel();
            Parcel data = proxy.obtainData();
            EmptyList.writeParcelable(data, errorParcel);
            proxy.transactNoResult(3, data);
            return;
        } catch (RemoteException e) {
            AdLog.error("", e);
            return;
        }
    }

    /**
     * Only kind 3 returns its fetched string, which is null when the fetch failed; the other kinds
     * use the Object form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                return (String)payload;
            default:
                return super.toString();
        }
    }

    public AdapterResponseHolder(com.google.android.gms.internal.ads.d_2 store, AdFlag flag) {
        this.kind = 2;
        this.payload = store;
        this.extra = flag;
    }

    /**
     * Expects the store and flag that only kind 2 sets.
     */
    @Override
    public Object get() {
        com.google.android.gms.internal.ads.d_2 store = (com.google.android.gms.internal.ads.d_2) this.payload;
        return ((AdFlag) this.extra).readFromPrefs(store.e);
    }

    /**
     * Kind 5: a map with initial capacity 16, load factor 0.75 and concurrency level 10.
     */
    public AdapterResponseHolder() {
        this.kind = 5;
        this.payload = new ConcurrentHashMap(16, 0.75f, 10);
        this.extra = new ReferenceQueue();
    }

    /**
     * Kind 3: one synchronous transaction 1 reads a string; a local holds the result of either
     * outcome so the final payload is assigned exactly once after the try.
     */
    public AdapterResponseHolder(ResponseInfoSource source) {
        this.kind = 3;
        this.extra = source;
        String string;
        try {
            RemoteProxy proxy = (ResponseInfoSourceProxy) source;
            Parcel data = proxy.obtainData();
            // The reply is recycled only after its string has been read out.
            Parcel reply = proxy.transactWithReply(1, data);
            string = reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            AdLog.error("", e);
            string = null;
        }
        this.payload = string;
    }

    /**
     * Kind 1: the two transactions sit in separate try blocks, so a failure on code 2 still lets
     * the list from code 3 be fetched.
     */
    public AdapterResponseHolder(AdapterResponseProxy responseProxy) {
        this.kind = 1;
        this.payload = new ArrayList();
        try {
            Parcel data = responseProxy.obtainData();
            Parcel reply = responseProxy.transactWithReply(2, data);
            String readString = reply.readString();
            reply.recycle();
            this.extra = readString;
        } catch (RemoteException e) {
            AdLog.error("", e);
            // A failed fetch leaves an empty string here rather than null.
            this.extra = "";
        }
        try {
            Parcel listData = responseProxy.obtainData();
            Parcel listReply = responseProxy.transactWithReply(3, listData);
            // The list is read with EmptyList's class loader, and the reply is recycled before
            // iteration because the items have already been copied out.
            List items = listReply.readArrayList(EmptyList.classLoader);
            listReply.recycle();
            for (Object item : items) {
                AdapterResponseInfo responseInfo = null;
                // Items that are not binders, or for which asInterface gives null, are skipped, so
                // the list can be shorter than the reply.
                if ((item instanceof IBinder)) {
                    responseInfo = AdapterResponseInfoStub.asInterface((IBinder)item);
                }

                if (responseInfo != null) {
                    ((List)this.payload).add(new AdapterResponseEntry(responseInfo));
                }
            }
        } catch (RemoteException e2) {
            AdLog.error("", e2);
        }
    }
}
