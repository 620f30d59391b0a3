package app.ads.client;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Collection;

import org.json.JSONObject;

/**
 * Base for typed flags read from a bundle, JSON or preferences, each falling back to defaultValue.
 */
public abstract class AdFlag {
    public final int type;
    public final String key;
    public final Object defaultValue;

    /**
     * Each new flag adds itself to the registry's first collection.
     */
    public AdFlag(int i, String str, Object obj) {
        this.type = i;
        this.key = str;
        this.defaultValue = obj;
        ((Collection) AdsRegistry.INSTANCE.flagRegistry.first).add(this);
    }

    /**
     * The int argument is ignored; the result is always an IntFlag.
     */
    public static AdFlag createIntFlag(int i, String str, int i2) {
        return new IntFlag(str, i2);
    }

    public static AdFlag createLongFlag(int i, String str, long j) {
        return new LongFlag(str, j);
    }

    /**
     * The experiment flag also joins the second collection, so it sits in both.
     */
    public static AdFlag createExperimentFlag(int i) {
        StringFlag flag = new StringFlag("gads:sdk_core_constants:experiment_id", null);
        ((Collection) AdsRegistry.INSTANCE.flagRegistry.second).add(flag);
        return flag;
    }

    public abstract Object readFromBundle(Bundle bundle);

    public abstract Object readFromJson(JSONObject jSONObject);

    public abstract Object readFromPrefs(SharedPreferences sharedPreferences);
}
