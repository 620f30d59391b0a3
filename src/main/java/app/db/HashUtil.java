package app.db;

public abstract class HashUtil {

    /**
     * Adds the hash of the value to the seed and multiplies the sum by the multiplier.
     */
    public static int combineHash(String value, int seed, int mul) {
        // value must not be null. Overflow wraps like ordinary int arithmetic.
        return (value.hashCode() + seed) * mul;
    }
}
