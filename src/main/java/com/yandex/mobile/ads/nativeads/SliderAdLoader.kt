/*
 * Loads one slider ad, either through a suspend call that returns a SliderAdLoadResult or through
 * a listener call that launches a coroutine on the core loader's scope. Both paths first convert
 * the AdRequest and NativeAdOptions into a request configuration. The suspend path builds a
 * SLIDER-mode NativeLoadTask with a count of 1, registers it, installs a continuation-backed
 * slider listener and starts it. It then maps the core result to the public one. Each instance
 * owns one CoreNativeAdLoader, which both paths and cancelLoading go through.
 */
package com.yandex.mobile.ads.nativeads

import android.content.Context
import com.yandex.mobile.ads.common.AdRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import yads.ContextDataFactory
import yads.CoreAdError
import yads.CoreAdErrorMapper
import yads.CoreLoadFailure
import yads.CoreLoadResult
import yads.CoreLoadSuccess
import yads.CoreSliderAd
import yads.CoreNativeAdLoader
import yads.LoadContext
import yads.LoadCoroutineLauncher
import yads.LoadMode
import yads.LoadParams
import yads.NativeLoadTask
import yads.SdkEnvironmentModule
import yads.SliderAdLoadCallbackWrapper
import yads.SliderAdLoadCoroutine
import yads.SliderAdLoadListenerAdapter
import yads.SliderAdLoadResultConverter
import yads.SliderCancellationHandler
import yads.SliderContinuationCallback

/**
 * Allows loading [SliderAd] instance.
 */
class SliderAdLoader(context: Context) {

    private val coreNativeAdLoader: CoreNativeAdLoader
    private val nativeAdRequestConfigurationConverter: NativeAdRequestConfigurationConverter
    private val sliderAdLoadResultConverter: yads.SliderAdLoadResultConverter

    /**
     * The environment module is kept only inside the core loader; the suspend path reads it back
     * from there.
     */
    init {
        val sdkEnvironmentModule = SdkEnvironmentModule(context)
        coreNativeAdLoader = CoreNativeAdLoader(context, sdkEnvironmentModule)
        nativeAdRequestConfigurationConverter = NativeAdRequestConfigurationConverter()
        sliderAdLoadResultConverter = SliderAdLoadResultConverter()
    }

    /**
     * Cancel the current ad loading.
     */
    fun cancelLoading() {
        // Delegates to the core loader whose scope and task registry both loadAd paths use.
        coreNativeAdLoader.cancelLoading()
    }

    /**
     * This method is equivalent to [loadAd] with default [NativeAdOptions].
     */
    fun loadAd(
        adRequest: AdRequest,
        sliderAdLoadListener: SliderAdLoadListener
    ) {
        // Supplies a new default NativeAdOptions and forwards to the listener overload.
        loadAd(adRequest, NativeAdOptions(), sliderAdLoadListener)
    }

    /**
     * Loads the ad and returns the result instead of calling a listener.
     */
    @JvmOverloads
    suspend fun loadAd(
        adRequest: AdRequest,
        nativeAdOptions: NativeAdOptions = NativeAdOptions(),
    ): SliderAdLoadResult {
        // Runs before suspending, so if conversion throws, no task is created or registered.
        val requestConfiguration = nativeAdRequestConfigurationConverter.convert(adRequest, nativeAdOptions)
        // The provider's context fills both arguments of ContextDataFactory.create.
        val context = coreNativeAdLoader.contextProvider.context
        val loadContext = LoadContext(
            coreNativeAdLoader.sdkEnvironmentModule,
            ContextDataFactory.create(context, context)
        )
        val loadTaskRegistry = coreNativeAdLoader.loadTaskRegistry
        // The block only sets up and starts the task; the coroutine resumes once
        // SliderContinuationCallback delivers a result.
        val result = suspendCancellableCoroutine<CoreLoadResult<CoreSliderAd, CoreAdError>> { continuation ->
            val loadParams = LoadParams(requestConfiguration, LoadMode.SLIDER, loadContext, 1)
            // The format comes from the registry, unlike the bulk loader, which fixes NATIVE.
            val loadTask = NativeLoadTask(
                loadTaskRegistry.context,
                loadTaskRegistry.sdkEnvironmentModule,
                loadParams,
                loadTaskRegistry,
                loadTaskRegistry.adFormat,
            )
            // The task is registered before it starts, and the same registry goes to the
            // cancellation handler.
            loadTaskRegistry.loadTasks.add(loadTask)
            val callback = SliderContinuationCallback(continuation)
            val listeners = loadTask.adLoader.listeners
            // Only the slider slot is replaced; onListenersChanged republishes the existing native
            // and bulk listeners alongside it.
            listeners.sliderAdLoadListener = callback
            // Publishes the updated listener set
            listeners.observer.onListenersChanged(
                listeners.nativeAdLoadListener,
                listeners.bulkAdLoadListener,
                callback
            )
            // If the coroutine is already cancelled, invokeOnCancellation runs the handler at
            // once, so a cancel during load() still reaches this task.
            loadTask.load()
            continuation.invokeOnCancellation(SliderCancellationHandler(loadTask, loadTaskRegistry))
        }
        // On success the single CoreSliderAd is wrapped in a SliderAdItem; on failure the core
        // error is mapped to the public error.
        return when (result) {
            is CoreLoadSuccess -> SliderAdLoadResult.Success(SliderAdItem(result.value))
            is CoreLoadFailure -> SliderAdLoadResult.Failure(CoreAdErrorMapper.map(result.error))
        }
    }

    /**
     * Initiate ad loading with the given [NativeAdOptions].
     *
     * The result is delivered to the [SliderAdLoadListener].
     */
    fun loadAd(
        adRequest: AdRequest,
        nativeAdOptions: NativeAdOptions,
        sliderAdLoadListener: SliderAdLoadListener
    ) {
        // Conversion happens synchronously in the caller, before the coroutine is launched.
        val requestConfiguration =
            nativeAdRequestConfigurationConverter.convert(adRequest, nativeAdOptions)
        // One adapter is shared by the callback wrapper and the load coroutine, so both report to
        // the same listener.
        val listenerAdapter = SliderAdLoadListenerAdapter(sliderAdLoadListener)
        // This method has no return value; the outcome reaches the listener through the adapter.
        LoadCoroutineLauncher.launch(
            coreNativeAdLoader.coroutineScope,
            SliderAdLoadCallbackWrapper(listenerAdapter),
            SliderAdLoadCoroutine(coreNativeAdLoader, requestConfiguration, listenerAdapter, null)
        )
    }
}
