/*
 * One node of an IntHashMap bucket chain; clone copies the whole chain from this node onward.
 */
package app.util;

import common.Messages;

import java.io.Serializable;

public class IntMapEntry implements Serializable {
    public int key;
    public int value;
    public IntMapEntry next;

    public IntMapEntry(int key, int value, IntMapEntry next) {
        this.key = key;
        this.value = value;
        this.next = next;
    }

    @Override
    public Object clone() {
        IntMapEntry nextEntry = this.next;
        // Cloning recurses through next, so a chain of n entries nests n calls.
        return new IntMapEntry(this.key, this.value, nextEntry != null ? (IntMapEntry) nextEntry.clone() : null);
    }

    @Override
    public String toString() {
        return Messages.format("{0}={1}", Integer.valueOf(this.key), Integer.valueOf(this.value));
    }
}
