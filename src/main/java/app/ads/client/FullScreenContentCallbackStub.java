/*
 * Binder stub that maps full-screen content events to a FullScreenCallback. Code 1 carries an
 * error parcel that is turned into an AdError for onFailedToShow, code 2 triggers onShown and code
 * 3 triggers onDismissed. Code 4 is accepted and only acknowledged. A null callback leaves just
 * the reply header for handled codes, and other codes return false.
 */
package app.ads.client;

import android.os.Parcel;

import adcallbacks.FullScreenCallback;

public final class FullScreenContentCallbackStub extends RemoteStub implements FullScreenContentCallbackInterface {
    public final FullScreenCallback callback;

    public FullScreenContentCallbackStub(FullScreenCallback callback) {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
        this.callback = callback;
    }

    @Override
    public final boolean dispatch(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        return false;
                    }
                } else {
                    FullScreenCallback callback = this.callback;
                    if (callback != null) {
                        callback.onDismissed();
                    }
                }
            } else {
                FullScreenCallback callback = this.callback;
                if (callback != null) {
                    callback.onShown();
                }
            }
        } else {
            // The error is read before the null check, so the parcel is consumed in either case.
            AdErrorParcel errorParcel = (AdErrorParcel) EmptyList.readParcelable(parcel, AdErrorParcel.CREATOR);
            FullScreenCallback callback = this.callback;
            if (callback != null) {
                callback.onFailedToShow(errorParcel.toAdError());
            }
        }
        parcel2.writeNoException();
        return true;
    }
}
