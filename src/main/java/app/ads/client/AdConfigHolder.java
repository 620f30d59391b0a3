/*
 * Immutable holder that keeps the single d_2 reference given to its constructor.
 */
package app.ads.client;

public final class AdConfigHolder {
    public final com.google.android.gms.internal.ads.d_2 adHolder;

    public AdConfigHolder(com.google.android.gms.internal.ads.d_2 adHolder) {
        this.adHolder = adHolder;
    }
}
