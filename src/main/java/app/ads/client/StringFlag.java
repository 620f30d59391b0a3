package app.ads.client;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * String flag of type 1; every read falls back to the default when the key is absent.
 */
public final class StringFlag extends AdFlag {
    /**
     * The default may be null, as the experiment flag shows.
     */
    public StringFlag(String key, String defaultValue) {
        super(1, key, defaultValue);
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        // An empty key looks up the bare prefix; key "a" is looked up as the prefix followed by
        // "a".
        // Bundle keys carry the flag prefix in front of the flag key.
        return bundle.containsKey(key.length() != 0 ? "com.google.android.gms.ads.flag.".concat(key) : new String("com.google.android.gms.ads.flag.")) ? bundle.getString(key.length() != 0 ? "com.google.android.gms.ads.flag.".concat(key) : new String("com.google.android.gms.ads.flag.")) : (String)this.defaultValue;
    }

    @Override
    public final Object readFromJson(JSONObject jSONObject) {
        return jSONObject.optString(this.key, (String)this.defaultValue);
    }

    @Override
    public final Object readFromPrefs(SharedPreferences sharedPreferences) {
        // Missing keys give the flag default.
        return sharedPreferences.getString(this.key, (String)this.defaultValue);
    }
}
