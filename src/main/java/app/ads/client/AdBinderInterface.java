/*
 * Marker type that extends IInterface and adds no methods of its own.
 */
package app.ads.client;

import android.os.IInterface;

public interface AdBinderInterface extends IInterface {
}
