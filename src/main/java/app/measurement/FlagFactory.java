/*
 * Creates typed flags bound to one Uri. Each define method boxes the default value and passes it,
 * the key and this factory to the new flag.
 */
package app.measurement;

import android.net.Uri;

public final class FlagFactory {
    public final Uri uri;

    public final Flag defineLongFlag(String key, long defValue) {
        return new LongFlag(this, key, Long.valueOf(defValue));
    }

    public final Flag defineBooleanFlag(String key, boolean defValue) {
        return new BooleanFlag(this, key, Boolean.valueOf(defValue));
    }

    public FlagFactory(Uri uri) {
        this.uri = uri;
    }
}
