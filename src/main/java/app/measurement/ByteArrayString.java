/*
 * A byte string backed directly by the array handed to its constructor, which is kept rather than
 * copied. Reads index that array, size is its length, and substring shares the same array through
 * SubByteString. equals compares content against any ByteString.
 */
package app.measurement;

import java.util.Objects;

public class ByteArrayString extends ByteString {
    public final byte[] bytes;

    public ByteArrayString(byte[] bytes) {
        // A null array is rejected here, so size and byteAt can rely on the array being non-null.
        Objects.requireNonNull(bytes);
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return this.bytes[index];
    }

    @Override
    public byte unsafeByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final ByteString substring(int beginIndex, int endIndex) {
        // An empty range returns the shared EMPTY instead of creating a new view.
        int length = checkRange(beginIndex, endIndex, this.size());
        if (length == 0) {
            return ByteString.EMPTY;
        }
        return new SubByteString(this.bytes, beginIndex, length);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ByteString)) {
            return false;
        }
        // Strings of different sizes are never equal, and two empty ones always are, whatever
        // their classes.
        if (this.size() != ((ByteString) object).size()) {
            return false;
        }
        if (this.size() == 0) {
            return true;
        }
        if (object instanceof ByteArrayString) {
            ByteArrayString that = (ByteArrayString) object;
            // A zero hash is not compared, so only two nonzero hashes that differ end the check
            // early without scanning the bytes.
            int thisHashCode = this.hash;
            int thatHashCode = that.hash;
            if (thisHashCode != 0 && thatHashCode != 0 && thisHashCode != thatHashCode) {
                return false;
            }
            int size = this.size();
            if (size > that.size()) {
                throw new IllegalArgumentException("Length too large: " + size + this.size());
            }
            if (size > that.size()) {
                throw new IllegalArgumentException("Ran off end of other: 0, " + size + ", " + that.size());
            }
            byte[] thisBytes = this.bytes;
            byte[] thatBytes = that.bytes;
            that.partialHash();
            int i = 0;
            int j = 0;
            if (size <= 0) {
                return true;
            }
            // Compares byte by byte up to the shared size and returns false at the first mismatch.
            do {
                if (thisBytes[i] != thatBytes[j]) {
                    return false;
                }
                ++i;
                ++j;
            } while (i < size);
            return true;
        }
        // For any other kind of ByteString, the comparison is handed to the other object's equals.
        return object.equals(this);
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    public int partialHash() {
        return 0;
    }
}
