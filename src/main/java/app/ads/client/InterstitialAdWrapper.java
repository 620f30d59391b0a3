/*
 * Interstitial ad that creates its remote manager during construction and shows through it. The
 * constructor builds an interstitial size config and passes it, along with the context, the string
 * argument and a fresh extras holder, to the loader. The object created is cast to
 * InterstitialManager.
 */
package app.ads.client;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import java.util.Objects;

public final class InterstitialAdWrapper extends interstitial.InterstitialAdBase {
    public final Context context;
    public final NameWrapper adConfig;
    public final InterstitialManager adDelegate;
    public final ExtraMapHolder mediationCallbacks = new ExtraMapHolder();

    public InterstitialAdWrapper(Context context, String str) {
        this.context = context;
        this.adConfig = NameWrapper.INSTANCE;
        ClientFactory clientFactory = AdClientRegistry.INSTANCE.clientFactory;
        AdSizeConfig sizeConfig = new AdSizeConfig("interstitial_mb", 0, 0, true, 0, 0, null, false, false, false, false, false, false, false, false);
        // The check runs before the loader is built, so a missing factory fails here with a
        // NullPointerException.
        Objects.requireNonNull(clientFactory);
        this.adDelegate = (InterstitialManager) new InterstitialManagerLoader(clientFactory, context, sizeConfig, str, mediationCallbacks, 2).create(context, false);
    }

    @Override
    public final void show(Activity activity) {
        // A null activity only produces a warning; it is still wrapped and passed on.
        if (activity == null) {
            AdLog.warn("The activity for show is null, will proceed with show using the context provided when loading the ad.");
        }
        try {
            InterstitialManager adDelegate = this.adDelegate;
            // This check covers a null result from create. A RemoteException from showAd is
            // logged, not rethrown.
            if (adDelegate != null) {
                adDelegate.showAd(new wrapper.ObjectWrapper(activity));
            }
        } catch (RemoteException e) {
            AdLog.logException("#007 Could not call remote method.", e);
        }
    }
}
