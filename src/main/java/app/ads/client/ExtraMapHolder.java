/*
 * Flag subclass that carries one public mutable Map of extras, null until it is assigned.
 */
package app.ads.client;

import java.util.Map;

public final class ExtraMapHolder extends Flag {

    public Map extras;
}
