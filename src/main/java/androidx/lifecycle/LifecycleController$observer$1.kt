/*
 * Lifecycle event observer that checks whether the source lifecycle is DESTROYED, though both
 * branches throw NullPointerException on every event.
 */
package androidx.lifecycle

internal class `LifecycleController$observer$1`() : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source.getLifecycle().currentState == Lifecycle.State.DESTROYED) {
            throw NullPointerException()
        } else {
            throw NullPointerException()
        }
    }
}
