/*
 * Base for typed flags, each with a type, a key and a default value, that read their value from a
 * Bundle, a JSONObject or SharedPreferences through the subclass. Every constructed flag adds
 * itself to the first collection of the shared registry pair. The experiment factory also adds its
 * flag to the second collection.
 */
package app.ads.client;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Collection;

import org.json.JSONObject;

public abstract class AdFlag {
    public final int type;
    public final String key;
    public final Object defaultValue;

    /**
     * Registration happens in the constructor, so subclasses are registered even when they are
     * created directly rather than through a factory.
     */
    public AdFlag(int type, String key, Object defaultValue) {
        this.type = type;
        this.key = key;
        this.defaultValue = defaultValue;
        ((Collection) AdsRegistry.INSTANCE.flagRegistry.first).add(this);
    }

    public static AdFlag createIntFlag(int type, String key, int defaultValue) {
        return new IntFlag(key, defaultValue);
    }

    public static AdFlag createLongFlag(int type, String key, long defaultValue) {
        return new LongFlag(key, defaultValue);
    }

    public static AdFlag createExperimentFlag(int i) {
        StringFlag flag = new StringFlag("gads:sdk_core_constants:experiment_id", null);
        ((Collection) AdsRegistry.INSTANCE.flagRegistry.second).add(flag);
        return flag;
    }

    public abstract Object readFromBundle(Bundle bundle);

    public abstract Object readFromJson(JSONObject jSONObject);

    public abstract Object readFromPrefs(SharedPreferences sharedPreferences);
}
