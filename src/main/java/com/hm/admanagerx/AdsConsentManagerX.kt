/*
 * Runs Google's User Messaging Platform consent flow for ads through one process-wide instance
 * that holds the application context and the SDK's ConsentInformation. gatherConsentWithTimeout is
 * the entry point. It completes at once when no consent is needed. Otherwise it races a
 * lifecycle-scoped timeout against an offline check, a consent-info update, a fixed pre-form delay
 * and the form itself. Its local deliverResult lets the listener hear at most one outcome.
 * canRequestAds and isPrivacyOptionsRequired read live SDK state, and showPrivacyOptionsForm
 * reopens the form later.
 */
package com.hm.admanagerx

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdsConsentManagerX(context: Context) {

    companion object {
        const val TAG = "AdsConsentManagerX"
        const val PRE_FORM_DELAY_MS = 2000L // 2s delay before showing form

        // Analytics event names
        const val EVENT_CONSENT_REQUESTED = "consent_requested"
        const val EVENT_CONSENT_SHOWN = "consent_shown"
        const val EVENT_CONSENT_COMPLETED = "consent_completed"
        const val EVENT_CONSENT_TIMEOUT = "consent_timeout"

        @Volatile
        private var instance: AdsConsentManagerX? = null

        /**
         * Double-checked locking: only the first caller's context is used, and later contexts are
         * ignored.
         */
        fun getInstance(context: Context): AdsConsentManagerX {
            return instance ?: synchronized(this) {
                instance ?: AdsConsentManagerX(context).also { instance = it }
            }
        }
    }

    /**
     * Only the application context is kept, so the long-lived instance does not hold an activity.
     */
    private val appContext: Context = context.applicationContext
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(appContext)
    private var testDeviceHashId: String? = null

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * Returns this for chaining, and takes effect only if set before buildConsentRequestParameters
     * runs.
     */
    fun setTestDeviceHashId(id: String): AdsConsentManagerX {
        testDeviceHashId = id
        return this
    }

    /**
     * With a test hash id, the request forces EEA geography so the form appears on that device.
     * Without one, only the under-age tag (false) is set.
     */
    fun buildConsentRequestParameters(activity: FragmentActivity): ConsentRequestParameters {
        val paramsBuilder = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)

        // Debug devices only
        testDeviceHashId?.let { hashId ->
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(hashId)
                .build()
            paramsBuilder.setConsentDebugSettings(debugSettings)
        }

        return paramsBuilder.build()
    }

    fun gatherConsentWithTimeout(
        activity: FragmentActivity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
        onConsentTimedOut: (() -> Unit)? = null
    ) {
        Log.e(TAG, "gatherConsentWithTimeout: ${shouldGatherConsent(activity)}")
        Log.e(TAG, "canRequestAds: ${consentInformation.canRequestAds()}")

        // Consent not needed: complete right away
        if (!shouldGatherConsent(activity)) {
            onConsentGatheringCompleteListener.consentGatheringComplete(null)
            return
        }

        // These locals are shared by deliverResult, the timer coroutine and the SDK callbacks.
        var callbackCalled = false
        var gdprTimeoutJob: Job? = null

        // The first call wins and cancels the timer; every later call is dropped. A timeout goes
        // to onConsentTimedOut if given, else completes with a null error. Otherwise canRequest
        // picks complete, possibly with a form error, or failed.
        fun deliverResult(canRequest: Boolean, error: FormError?, isTimeout: Boolean) {
            if (callbackCalled) return
            callbackCalled = true
            gdprTimeoutJob?.cancel()

            Log.e(TAG, "deliverResult: canRequestAds=$canRequest, isTimeout=$isTimeout, error=${error?.message}")

            if (isTimeout) {
                onConsentTimedOut?.invoke() ?: onConsentGatheringCompleteListener.consentGatheringComplete(null)
                return
            }

            when {
                canRequest -> onConsentGatheringCompleteListener.consentGatheringComplete(error)
                else -> onConsentGatheringCompleteListener.consentGatheringFailed(error)
            }
        }

        // Safe timeout handling
        val timeoutSeconds = (getConsentTime().takeIf { it >= 1 } ?: 1).toLong()
        // getConsentTime values below 1 are raised to 1. For example, 0 gives 1000 ms and 5 gives
        // 5000 ms.
        val timeoutMillis = timeoutSeconds * 1000 // always at least one second

        val lifecycleScope = activity.lifecycleScope

        // The timer starts before the offline check and the request, so it covers both. Being
        // lifecycle-scoped, it is cancelled if the activity is destroyed.
        gdprTimeoutJob = lifecycleScope.launch {
            delay(timeoutMillis)
            if (!callbackCalled) {
                logConsentEvent(activity, EVENT_CONSENT_TIMEOUT)
                deliverResult(false, null, true)
            }
        }

        // Offline: fail fast
        if (!isOnline(activity)) {
            // Offline ends as consentGatheringFailed(null); deliverResult also cancels the pending
            // timer.
            if (!callbackCalled) {
                deliverResult(false, null, false)
            }
            return
        }

        val params = buildConsentRequestParameters(activity)
        logConsentEvent(activity, EVENT_CONSENT_REQUESTED)

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(PRE_FORM_DELAY_MS)

                    // Because the timer started earlier, a timeout of two seconds or less always
                    // ends the flow here before any form loads.
                    if (callbackCalled) return@launch

                    // Form is about to be shown — stop the timeout
                    gdprTimeoutJob?.cancel()

                    logConsentEvent(activity, EVENT_CONSENT_SHOWN)
                    // Once the form is shown, no timeout applies. The result comes from
                    // canRequestAds after dismissal, or straight away when no form is required.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                        logConsentEvent(activity, EVENT_CONSENT_COMPLETED)
                        val canRequest = consentInformation.canRequestAds()
                        deliverResult(canRequest, formError, false)
                    }
                }
            },
            { requestError ->
                if (callbackCalled) return@requestConsentInfoUpdate
                Log.i(TAG, requestError.message ?: "")
                // A failed info update reports consentGatheringFailed with the request error.
                deliverResult(false, requestError, false)
            }
        )
    }

    fun showPrivacyOptionsForm(
        activity: FragmentActivity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    /**
     * Events are sent with an empty Bundle, and only while AdsManagerX.isFirebaseEventEnabled is
     * true.
     */
    private fun logConsentEvent(activity: FragmentActivity, event: String) {
        if (AdsManagerX.isFirebaseEventEnabled) {
            activity.sendLogs(event, Bundle())
        }
    }

    /**
     * Complete means ads may be requested, though an error can still be attached; failed means
     * they may not.
     */
    interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
        fun consentGatheringFailed(error: FormError?)
    }
}
