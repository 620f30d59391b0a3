/*
 * Proxy base that is built with a null binder, a null descriptor and zero.
 */
package app.ads.client;

public abstract class AdsProxyBase extends RemoteProxy {
    protected AdsProxyBase() {
        super(null, null, 0);
    }
}
