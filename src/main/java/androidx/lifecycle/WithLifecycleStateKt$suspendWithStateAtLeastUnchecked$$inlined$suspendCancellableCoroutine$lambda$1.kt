/*
 * Lifecycle event observer whose state-change callback throws NullPointerException for every
 * source and event.
 */
package androidx.lifecycle

class `WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$$inlined$suspendCancellableCoroutine$lambda$1`() : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        throw NullPointerException()
    }
}
