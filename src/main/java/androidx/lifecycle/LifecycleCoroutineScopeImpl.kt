/*
 * Coroutine scope that also observes lifecycle events; its context getter returns null and every
 * state change throws NullPointerException.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class LifecycleCoroutineScopeImpl : CoroutineScope, LifecycleEventObserver {

    override val coroutineContext: CoroutineContext?
        get() = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        throw NullPointerException()
    }
}
