/*
 * Holds the byte forms of two-character escape sequences and reads a stream to its end into one
 * array.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import text.Strings;

public abstract class StreamUtils {

    // escape sequences as they are written inside literal strings
    public static final byte[] CR = Strings.toBytes("\\r");
    public static final byte[] LF = Strings.toBytes("\\n");
    public static final byte[] TAB = Strings.toBytes("\\t");
    public static final byte[] BACKSPACE = Strings.toBytes("\\b");
    public static final byte[] FORM_FEED = Strings.toBytes("\\f");

    public static byte[] readAllBytes(final InputStream inputStream) throws IOException {
        final byte[] bytes = new byte[8192];

        final ByteArrayOutputStream byteArrayOutputStream =

                new ByteArrayOutputStream();
        int read;
        // Reads up to 8192 bytes per call until read returns -1; a return of 0 also ends the loop.
        // The input stream is left open for the caller to close.
        while ((read = inputStream.read(bytes)) >= 1) {
            byteArrayOutputStream.write(bytes, 0, read);
        }
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

}
