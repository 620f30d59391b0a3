/*
 * Binder stub that takes app open ad load results for one ad unit and hands them to an
 * AppOpenLoadCallback. A loaded ad binder becomes a local or proxy interface and is wrapped with
 * the ad unit id before it reaches the callback. Each handled code writes the no-exception header,
 * and unknown codes return false.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.Objects;

import adcallbacks.LoadErrorInfo;
import appopen.AppOpenLoadCallback;
import checks.NullChecks;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.adsManager.AppOpenManager;

public final class AppOpenAdLoadCallbackStub extends RemoteStub implements AppOpenAdLoadCallbackInterface {
    public final String adUnitId;
    public final AppOpenLoadCallback loadCallback;

    public AppOpenAdLoadCallbackStub(AppOpenLoadCallback loadCallback, String adUnitId) {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
        this.loadCallback = loadCallback;
        this.adUnitId = adUnitId;
    }

    // Code 1 delivers the loaded ad, 2 carries an int that is read and ignored, 3 reports a load error.
    @Override
    public final boolean dispatch(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return false;
                }
                // Code 3 reads the error parcel first. When a callback exists, the error is
                // converted and both the result and the callback, cast to the AppOpenManager type,
                // are checked for null.
                AdErrorParcel errorParcel = (AdErrorParcel) EmptyList.readParcelable(parcel, AdErrorParcel.CREATOR);
                if (this.loadCallback != null) {
                    LoadErrorInfo loadError = errorParcel.toLoadError();
                    AppOpenManager.AppAdOpenCallback appAdOpenCallback = (AppOpenManager.AppAdOpenCallback) this.loadCallback;
                    Objects.requireNonNull(appAdOpenCallback);
                    NullChecks.checkNotNull(loadError, "loadAdError");
                }
            } else {
                // The int is consumed from the parcel only.
                parcel.readInt();
            }
        } else {
            IBinder binder = parcel.readStrongBinder();
            AppOpenAdProxy appOpenAd;
            // A null binder gives a null ad, which is still wrapped and delivered if a callback
            // exists.
            if (binder == null) {
                appOpenAd = null;
            } else {
                // queryLocalInterface returns the local object when the binder lives in this
                // process; otherwise a new AppOpenAdProxy wraps the remote binder.
                IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
                appOpenAd = queryLocalInterface instanceof AppOpenAdProxy ? (AppOpenAdProxy) queryLocalInterface : new AppOpenAdProxy(binder);
            }
            if (this.loadCallback != null) {
                AppOpenAdImpl loadedAd = new AppOpenAdImpl(appOpenAd, this.adUnitId);
                this.loadCallback.onAdLoaded(loadedAd);
            }
        }
        // Reached by codes 1, 2 and 3 alike, so each of them acknowledges success.
        parcel2.writeNoException();
        return true;
    }
}
