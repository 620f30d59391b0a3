/*
 * Loads several native ads in one request, either through a suspend call that returns a
 * NativeBulkAdLoadResult or through a listener call that launches a coroutine on the core loader's
 * scope. Both paths first turn the AdRequest and NativeAdOptions into a request configuration. The
 * suspend path builds a BULK-mode NativeLoadTask, registers it, installs a continuation-backed
 * bulk listener and starts it. It then maps the core success or failure to the public result. Each
 * instance owns one CoreNativeAdLoader, which both paths and cancelLoading go through.
 */
package com.yandex.mobile.ads.nativeads

import android.content.Context
import com.yandex.mobile.ads.common.AdRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import yads.BulkAdLoadCallbackWrapper
import yads.BulkAdLoadCoroutine
import yads.BulkAdLoadListenerAdapter
import yads.BulkAdLoadResultConverter
import yads.BulkCancellationHandler
import yads.BulkContinuationCallback
import yads.ContextDataFactory
import yads.CoreAdError
import yads.CoreAdErrorMapper
import yads.CoreAdFormat
import yads.CoreLoadFailure
import yads.CoreLoadResult
import yads.CoreLoadSuccess
import yads.CoreNativeAd
import yads.CoreNativeAdLoader
import yads.LoadContext
import yads.LoadCoroutineLauncher
import yads.LoadMode
import yads.LoadParams
import yads.NativeLoadTask
import yads.SdkEnvironmentModule

/**
 * Allows you to load multiple [NativeAd] at once.
 */
class NativeBulkAdLoader(context: Context) {

    /**
     * Passed into the core loader below, which later exposes it again for the suspend path's
     * LoadContext.
     */
    private val sdkEnvironmentModule = SdkEnvironmentModule(context)
    private val coreNativeAdLoader = CoreNativeAdLoader(context, sdkEnvironmentModule)
    private val nativeAdRequestConfigurationConverter = NativeAdRequestConfigurationConverter()
    private val adLoadResultConverter = BulkAdLoadResultConverter()

    /**
     * Cancel the current ad loading.
     */
    fun cancelLoading() {
        // Delegates to the core loader whose coroutine scope and task registry both loadAds paths
        // use.
        coreNativeAdLoader.cancelLoading()
    }

    /**
     * This method is equivalent to [loadAds] with default [NativeAdOptions].
     */
    fun loadAds(
        adRequest: AdRequest,
        adsCount: Int,
        listener: NativeBulkAdLoadListener
    ) {
        // Supplies a new default NativeAdOptions and forwards to the listener overload.
        loadAds(adRequest, adsCount, NativeAdOptions(), listener)
    }

    /**
     * Loads the requested number of ads and returns the result instead of calling a listener.
     */
    @JvmOverloads
    suspend fun loadAds(
        adRequest: AdRequest,
        adsCount: Int,
        nativeAdOptions: NativeAdOptions = NativeAdOptions(),
    ): NativeBulkAdLoadResult {
        // Runs before suspending, so if conversion throws, no load task is created or registered.
        val requestConfiguration = nativeAdRequestConfigurationConverter.convert(adRequest, nativeAdOptions)
        // The context comes from the core loader's provider, and the same object fills both
        // arguments of ContextDataFactory.create.
        val context = coreNativeAdLoader.contextProvider.context
        val loadContext = LoadContext(
            coreNativeAdLoader.sdkEnvironmentModule,
            ContextDataFactory.create(context, context)
        )
        val loadTaskRegistry = coreNativeAdLoader.loadTaskRegistry
        // The block only sets up and starts the task; the coroutine resumes once
        // BulkContinuationCallback delivers a success or failure.
        val result = suspendCancellableCoroutine<CoreLoadResult<List<CoreNativeAd>, CoreAdError>> { continuation ->
            val loadParams = LoadParams(requestConfiguration, LoadMode.BULK, loadContext, adsCount)
            // The format is fixed to NATIVE here; the slider loader takes the registry's adFormat
            // instead.
            val loadTask = NativeLoadTask(
                loadTaskRegistry.context,
                loadTaskRegistry.sdkEnvironmentModule,
                loadParams,
                loadTaskRegistry,
                CoreAdFormat.NATIVE,
            )
            // The task is registered before it starts, and the same registry is given to the
            // cancellation handler.
            loadTaskRegistry.loadTasks.add(loadTask)
            val callback = BulkContinuationCallback(continuation)
            val listeners = loadTask.adLoader.listeners
            // The callback is stored and then announced with onListenersChanged, which keeps the
            // native and slider listeners as they were.
            listeners.bulkAdLoadListener = callback
            // Publishes the updated listener set
            listeners.observer.onListenersChanged(
                listeners.nativeAdLoadListener,
                callback,
                listeners.sliderAdLoadListener
            )
            // invokeOnCancellation runs its handler at once if the coroutine is already cancelled,
            // so a cancel during load() still reaches this task.
            loadTask.load()
            continuation.invokeOnCancellation(BulkCancellationHandler(loadTask, loadTaskRegistry))
        }
        // On success each CoreNativeAd is wrapped, in order, in a NativeBulkAdItem, so two core
        // ads give a two-item list. On failure the core error is mapped to the public error.
        return when (result) {
            is CoreLoadSuccess ->
                NativeBulkAdLoadResult.Success(result.value.map { NativeBulkAdItem(it) })
            is CoreLoadFailure ->
                NativeBulkAdLoadResult.Failure(CoreAdErrorMapper.map(result.error))
        }
    }

    /**
     * Initiate ads loading with the given [NativeAdOptions].
     *
     * The result is delivered to the [NativeBulkAdLoadListener].
     */
    fun loadAds(
        adRequest: AdRequest,
        adsCount: Int,
        nativeAdOptions: NativeAdOptions,
        listener: NativeBulkAdLoadListener
    ) {
        // Conversion happens synchronously in the caller before any coroutine is launched.
        val requestConfiguration =
            nativeAdRequestConfigurationConverter.convert(adRequest, nativeAdOptions)
        // One adapter serves both the callback wrapper and the load coroutine, so both report to
        // the same listener.
        val listenerAdapter = BulkAdLoadListenerAdapter(listener)
        // This method has no return value; the outcome reaches the listener through the adapter.
        LoadCoroutineLauncher.launch(
            coreNativeAdLoader.coroutineScope,
            BulkAdLoadCallbackWrapper(listenerAdapter),
            BulkAdLoadCoroutine(coreNativeAdLoader, requestConfiguration, adsCount, listenerAdapter, null)
        )
    }
}
