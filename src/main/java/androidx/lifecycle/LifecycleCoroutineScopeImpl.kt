package androidx.lifecycle

import coroutinecontext.CoroutineContext
import coroutines.CoroutineScope

class LifecycleCoroutineScopeImpl : CoroutineScope, LifecycleEventObserver {

    override val coroutineContext: CoroutineContext?
        get() = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        throw NullPointerException()
    }
}
