/*
 * Sends error reports to a MediationCallbackProxy. a converts the AdErrorInfo to a parcel, writes
 * it into a fresh data parcel and issues one-way transaction code 3. Kind 0 and every other kind
 * go through the same steps.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.RemoteException;

public final class MediationCallbackAdapter implements com.google.android.gms.ads.mediation.b_2 {

    public final int kind;
    public final MediationCallbackProxy target;

    /**
     * target is the given proxy whatever the kind is.
     */
    public MediationCallbackAdapter(MediationCallbackProxy callbackProxy, Provider provider,int kind) {
        this.kind = kind;
        if (this.kind != 1) {
            this.target = callbackProxy;
        } else
        this.target = callbackProxy;
    }

    @Override
    public final void a(adcallbacks.AdErrorInfo adError) {
        switch (this.kind) {
            case 0:
                // A RemoteException is logged with an empty message and swallowed, so callers
                // never see transport failures.
                try {
                    RemoteProxy proxy = this.target;
                    AdErrorParcel errorParcel = adError.toParcel();
                    Parcel data = proxy.obtainData();
                    EmptyList.writeParcelable(data, errorParcel);
                    proxy.transactNoResult(3, data);
                    return;
                } catch (RemoteException e) {
                    AdLog.error("", e);
                    return;
                }
            default:
                try {
                    RemoteProxy proxy = this.target;
                    AdErrorParcel errorParcel = adError.toParcel();
                    Parcel data = proxy.obtainData();
                    EmptyList.writeParcelable(data, errorParcel);
                    proxy.transactNoResult(3, data);
                    return;
                } catch (RemoteException e2) {
                    AdLog.error("", e2);
                    return;
                }
        }
    }
}
