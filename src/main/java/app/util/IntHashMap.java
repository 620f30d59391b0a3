/*
 * Maps int keys to int values with separate chaining. table holds linked IntMapEntry chains, count
 * tracks the number of entries, and threshold is the count at which put grows the table. put
 * replaces a value in place or prepends a new entry, growing first when needed. clone copies every
 * chain, so the copy shares no entries.
 */
package app.util;

import common.Messages;

import java.io.Serializable;

public class IntHashMap implements Cloneable, Serializable {
    public int count;
    public float loadFactor;
    public IntMapEntry[] table;
    public int threshold;

    /**
     * 150 buckets at load factor 0.75 gives a threshold of 112.
     */
    public IntHashMap() {
        this(150, 0.75f);
    }

    /**
     * Returns the old value for an existing key and 0 for a new one, so 0 cannot tell a new key
     * from a stored 0.
     */
    public int put(int key, int value) {
        IntMapEntry[] table = this.table;
        // Clearing the sign bit keeps the index non-negative: key -5 gives hash 2147483643 before
        // the modulo.
        int hash = Integer.MAX_VALUE & key;
        int index = hash % table.length;
        for (IntMapEntry entry = table[index]; entry != null; entry = entry.next) {
            if (entry.key == key) {
                int oldValue = entry.value;
                entry.value = value;
                return oldValue;
            }
        }
        // Only a new key triggers growth, to 2n+1 buckets: 150 becomes 301, with threshold 225.
        if (this.count >= this.threshold) {
            IntMapEntry[] oldTable = this.table;
            int oldCapacity = oldTable.length;
            int newCapacity = (oldCapacity * 2) + 1;
            IntMapEntry[] newTable = new IntMapEntry[newCapacity];
            this.threshold = (int) (newCapacity * this.loadFactor);
            this.table = newTable;
            while (true) {
                int i = oldCapacity - 1;
                if (oldCapacity <= 0) {
                    break;
                }
                IntMapEntry nextEntry;
                // Buckets are walked last to first, and each entry is prepended to its new bucket,
                // which reverses the order of entries that share a bucket.
                for (IntMapEntry entry = oldTable[i]; entry != null; entry = nextEntry) {
                    nextEntry = entry.next;
                    int newIndex = (entry.key & Integer.MAX_VALUE) % newCapacity;
                    entry.next = newTable[newIndex];
                    newTable[newIndex] = entry;
                }
                oldCapacity = i;
            }
            table = this.table;
            index = hash % table.length;
        }
        table[index] = new IntMapEntry(key, value, table[index]);
        this.count++;
        return 0;
    }

    /**
     * A capacity of 0 becomes 1, so the modulo in put never divides by zero. A load factor of NaN
     * also fails the > 0 test and is rejected.
     */
    public IntHashMap(int initialCapacity, float loadFactor) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException(Messages.format("Illegal Capacity: {0}", Integer.valueOf(initialCapacity)));
        } else if (loadFactor > 0.0f) {
            initialCapacity = initialCapacity == 0 ? 1 : initialCapacity;
            this.loadFactor = loadFactor;
            this.table = new IntMapEntry[initialCapacity];
            this.threshold = (int) (initialCapacity * loadFactor);
        } else {
            throw new IllegalArgumentException(Messages.format("Illegal Load: {0}", Float.valueOf(loadFactor)));
        }
    }

    @Override
    public Object clone() {
        try {
            if (false) {
                throw new CloneNotSupportedException();
            }
            // Same length and load factor give the copy the same threshold, and each bucket's
            // chain is cloned.
            IntHashMap copy = new IntHashMap(this.table.length, this.loadFactor);
            copy.table = new IntMapEntry[this.table.length];
            copy.count = this.count;
            int length = this.table.length;
            while (true) {
                int i = length - 1;
                if (length <= 0) {
                    return copy;
                }
                IntMapEntry[] copyTable = copy.table;
                IntMapEntry[] sourceTable = this.table;
                copyTable[i] = sourceTable[i] != null ? (IntMapEntry) sourceTable[i].clone() : null;
                length = i;
            }
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
