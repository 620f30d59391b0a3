/*
 * Process-wide singleton created at class load. It bundles the flag registry pair, an
 * ExecutorHolder built with argument 3, and a d_2 store. AdFlag constructors add themselves to
 * this pair.
 */
package app.ads.client;

public final class AdsRegistry {
    public static final AdsRegistry INSTANCE = new AdsRegistry();
    public final ObjectPair flagRegistry;
    public final concurrent.ExecutorHolder executor;
    public final com.google.android.gms.internal.ads.d_2 signalStore;

    public AdsRegistry() {
        ObjectPair pair = new ObjectPair();
        concurrent.ExecutorHolder holder = new concurrent.ExecutorHolder(3);
        com.google.android.gms.internal.ads.d_2 store = new com.google.android.gms.internal.ads.d_2();
        this.flagRegistry = pair;
        this.executor = holder;
        this.signalStore = store;
    }
}
