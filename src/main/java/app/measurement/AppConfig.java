/*
 * A message type holding a timestamp, an id, a title, a count, an enabled flag and several
 * repeated fields, built on GeneratedMessage. A single default instance is created and registered
 * in the static initializer, and builders are made from it. Presence of the timestamp and the id
 * is tracked in bitField0. Every repeated field starts as the shared EmptyList.EMPTY, and setItem
 * swaps in a mutable copy before writing whenever the current list is flagged immutable.
 */
package app.measurement;

import java.util.List;

public final class AppConfig extends GeneratedMessage {
    /**
     * Presence bits, with 1 for the timestamp and 2 for the id, read by hasTimestamp and hasId.
     */
    private int bitField0;
    private long timestamp;
    private ProtoList listA = EmptyList.EMPTY;
    private ProtoList listB = EmptyList.EMPTY;
    private boolean enabled;
    private String id = "";
    private String title = "";
    private int count;
    private ProtoList items = EmptyList.EMPTY;
    private ProtoList listC = EmptyList.EMPTY;

    private static final AppConfig DEFAULT_INSTANCE;

    /**
     * Resets listB to the shared empty list, which drops its current contents from this message.
     */
    public static void clearLinks(AppConfig config) {
        config.listB = EmptyList.EMPTY;
    }

    static {
        AppConfig defaultInstance = new AppConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(AppConfig.class, defaultInstance);
    }

    /**
     * The builder is created from the default instance through createBuilder.
     */
    public static AppConfigBuilder getBuilder() {
        return (AppConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Makes the items list mutable if needed, then sets the value at index.
    public static void setItem(AppConfig config, int index, Item value) {
        ProtoList list = config.items;
        if (!((MutabilityFlag) list).mutable) {
            config.items = GeneratedMessage.makeMutableListCopy(list);
        }
        list = config.items;
        // Replacing through set requires index to lie within the list's current size.
        list.set(index, value);
    }

    @Override
    public final Object dispatch(int what, Object arg1, Object arg2) {
        // Because what is shifted down by one, request 1 returns the initialized flag (byte 1), 3
        // the field layout info, 4 a new instance, 5 a new builder and 6 the default instance; 2
        // and any other value return null.
        switch (what - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new RawMessageInfo(AppConfig.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", AppInfo.class, "", Item.class, "", LinkEntry.class, "", "", "", ConfigEntry.class });
            }
            case 3: {
                return new AppConfig();
            }
            case 4: {
                return new AppConfigBuilder();
            }
            case 5: {
                return AppConfig.DEFAULT_INSTANCE;
            }
            default:
                break;
        }
        return null;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final Item getItem(int index) {
        return (Item) this.items.get(index);
    }

    public final int getListCCount() {
        return this.listC.size();
    }

    public static AppConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same instance as getDefaultInstance, and AppConfigBuilder starts from it.
     */
    public static AppConfig getDefault() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasTimestamp() {
        return (bitField0 & 1) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasId() {
        return (bitField0 & 2) != 0;
    }

    public final String getId() {
        return id;
    }

    public final List getListA() {
        return listA;
    }

    public final List getListB() {
        return listB;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final List getListC() {
        return listC;
    }
}
