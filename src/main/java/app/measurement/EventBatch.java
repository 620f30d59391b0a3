/*
 * A message type holding a version number and a repeated list of longs, with one default instance
 * registered in the static initializer. The static setters write straight into a message:
 * setVersion also sets presence bit 1, and addAllItems first replaces a list flagged immutable
 * with a mutable copy. The readers cast items to LongArrayList, so whatever list is stored there
 * must be of that class.
 */
package app.measurement;

import java.util.List;

/**
 * A message that holds a version and a repeated field of {@code long} items.
 */
public final class EventBatch extends GeneratedMessage {
    /**
     * Bit 1 marks the version as set and is read by hasVersion.
     */
    private int bitField0;
    private int version;
    /**
     * Starts as the shared LongArrayList.EMPTY and is replaced by a mutable copy before
     * addAllItems writes to it.
     */
    private LongProtoList items = LongArrayList.EMPTY;

    private static final EventBatch DEFAULT_INSTANCE;

    static {
        EventBatch defaultInstance = new EventBatch();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(EventBatch.class, defaultInstance);
    }

    public static EventBatchBuilder newBuilder() {
        return (EventBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Appends every value from items, after making sure a list flagged immutable is not the one
     * written to.
     */
    public static void addAllItems(EventBatch message, Iterable items) {
        // Ensure mutable list exists
        LongProtoList current = message.items;
        MutabilityFlag mutability = (MutabilityFlag) current;
        if (!mutability.mutable) {
            message.items = GeneratedMessage.makeMutableCopy(current);
        }

        // Values are added into message.items, which at this point is the mutable list ensured
        // above.
        Lists.addAll(items, message.items);
    }

    @Override
    public final Object dispatch(int what, Object arg1, Object arg2) {
        // Uses the same request numbering as AppConfig: 1 returns the initialized flag, 3 the
        // layout, 4 a new instance, 5 a new builder and 6 the default instance.
        switch (what - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new RawMessageInfo(EventBatch.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 3: {
                return new EventBatch();
            }
            case 4: {
                return new EventBatchBuilder();
            }
            case 5: {
                return EventBatch.DEFAULT_INSTANCE;
            }
            default:
                break;
        }
        return null;
    }

    public final int getItemsCount() {
        return ((LongArrayList) this.items).size();
    }

    public final long getItem(int index) {
        LongArrayList list = (LongArrayList) this.items;
        // The index is checked before the values array is read directly.
        list.checkIndex(index);
        return list.values[index];
    }

    public static EventBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets the presence bit along with the value, so hasVersion returns true even when the value
     * is 0.
     */
    public static void setVersion(EventBatch message, int value) {
        message.bitField0 |= 1;
        message.version = value;
    }

    public final boolean hasVersion() {
        return (bitField0 & 1) != 0;
    }

    public final int getVersion() {
        return version;
    }

    public final List getItemsList() {
        return items;
    }
}
