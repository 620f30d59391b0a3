/*
 * Abstract holder of a single table change tracker reference.
 */
package app.tasks;

public abstract class TrackerHolder {

    public TableChangeTracker tracker;

}
