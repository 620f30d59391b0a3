/*
 * Abstract listener whose onInvalidated receives the set of changed tables.
 */
package app.tasks;

import java.util.Set;

public abstract class InvalidationObserver {

    public abstract void onInvalidated(Set tables);

}
