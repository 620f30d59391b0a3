/*
 * Abstract state linking table ids, names, pending tables and an observer.
 */
package app.tasks;

import java.util.Set;

public abstract class TableInvalidationState {
    public int[] tableIds;
    public String[] tableNames;
    public Set pendingTables;
    public InvalidationObserver observer;

}
