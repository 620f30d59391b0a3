package app.measurement;

/**
 * ZigZag decoders for signed 32-bit and 64-bit varint values.
 */
public abstract class ZigZag {
    public static int decodeInt(int n) {
        return -(n & 1) ^ n >>> 1;
    }

    public static long decodeLong(long n) {
        return -(n & 1L) ^ n >>> 1;
    }
}
