/*
 * A value type for an event: a name, a timestamp and a private HashMap copy of the given params.
 * equals, hashCode and toString all use these three fields, and clone builds a new record whose
 * map is copied once more.
 */
package app.measurement;

import java.util.HashMap;
import java.util.Map;

/**
 * An event holding a name, a timestamp and a copy of its parameter map.
 * Supports {@code clone()}, {@code equals()}, {@code hashCode()} and
 * {@code toString()}.
 */
public final class EventRecord {

    public String name;
    public final long timestamp;
    public final Map params;

    public EventRecord(String name, long timestamp, Map params) {
        this.name = name;
        this.timestamp = timestamp;
        // Copying the map keeps later changes to the caller's map from reaching this record, and a
        // null map gives an empty one.
        this.params = new HashMap();
        if (params != null) {
            this.params.putAll(params);
        }
    }

    @Override
    public final EventRecord clone() {
        return new EventRecord(this.name, this.timestamp, new HashMap(this.params));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventRecord)) return false;
        EventRecord that = (EventRecord) other;
        if (this.timestamp != that.timestamp) return false;
        // name must be non-null, here and in hashCode, or a NullPointerException is thrown.
        if (!this.name.equals(that.name)) return false;
        return this.params.equals(that.params);
    }

    @Override
    public final int hashCode() {
        int result = this.name.hashCode();
        long ts = this.timestamp;
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its two halves, the same way
        // Long.hashCode does.
        result = result * 31 + (int)(ts ^ (ts >>> 32));
        result = result * 31 + this.params.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Event{name='" + this.name +
                "', timestamp=" + this.timestamp +
                ", params=" + this.params +
            '}';
    }
}
