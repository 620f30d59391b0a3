/*
 * A String flag whose identity method returns its argument unchanged, without any conversion.
 */
package app.measurement;

public final class IdentityFlag extends Flag {
    public IdentityFlag(FlagFactory factory, String key, String defValue) {
        super(factory, key, defValue);
    }

    @Override
    public final Object identity(Object value) {
        return value;
    }
}
