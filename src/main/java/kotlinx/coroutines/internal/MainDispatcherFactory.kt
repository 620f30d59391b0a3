package kotlinx.coroutines.internal

import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * createDispatcher receives the full list of discovered factories, not just this one.
 */
internal interface MainDispatcherFactory {
    /**
     * Main dispatcher for current platform.
     */
    public fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher

    /**
     *  Hint for multiple dispatcher resolver to choose one of the available dispatchers.
     */
    public val loadPriority: Int

    /**
     * Optional hint (error message) for the dispatcher when it cannot be resolved.
     */
    public fun hintOnError(): String?
}
