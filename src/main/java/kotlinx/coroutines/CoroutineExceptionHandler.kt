/*
 * Coroutine context element that receives exceptions; the companion Key lets a context look the
 * handler up by type.
 */
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

public interface CoroutineExceptionHandler : CoroutineContext.Element {
    public companion object Key : CoroutineContext.Key<CoroutineExceptionHandler>

    public fun handleException(context: CoroutineContext, exception: Throwable)
}
