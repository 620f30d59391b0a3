/*
 * Loads and shows a full-screen app-open ad when the whole process comes to the foreground.
 * Activity callbacks keep track of the visible activity, and a ProcessLifecycleOwner observer
 * reacts to the process-wide ON_START event. Both are registered in the constructor. On that
 * event, onStart either shows the cached ad over the tracked activity or calls loadAd. The loadAd
 * callback stores the ad and its load time, which isAdAvailable checks on the next foreground.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.adsManager

import adcallback.AppOpenContentCallback

import adclient.AdLog
import adclient.OpenAd
import adclient.ParcelWriter

import adload.OpenAdLoadCallback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.RemoteException
import android.preference.PreferenceManager
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Date

import logging.Logger

import mobileads.AdLoadError
import mobileads.AdRequestParams

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.PDFApp
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.splash.SplashActivity
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.viewer.PDFViewActivityOutside

import app.util.AppUtils

import wrapper.ObjectWrapper

class AppOpenManager(private var myApplication: PDFApp) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    /**
     * Filled only by the load callback; onStart shows it only while it is non-null and
     * loadTimeMillis is recent.
     */
    var appOpenAd: OpenAd? = null
    private var loadCallback: OpenAdLoadCallback? = null
    private val adUnitId: String = myApplication.getString(R.string.aoa_am)
    /**
     * The activity an ad would be shown over. It is set on create, start and non-splash resume,
     * and cleared on pause and on non-splash destroy.
     */
    private var currentActivity: Activity? = null
    /**
     * Zero until the first successful load, which has no effect because appOpenAd is still null
     * then.
     */
    private var loadTimeMillis: Long = 0
    /**
     * While this is true, onStart takes the load branch instead of showing an ad.
     */
    var isShowingAd = false

    /**
     * Activities created or started before construction are never recorded in currentActivity.
     */
    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Request an ad
     */
    fun loadAd() {
        // A fresh cached ad makes a new request pointless, so repeated foreground events do not
        // stack loads.
        if (isAdAvailable) {
            return
        }

        // Failures are dropped and appOpenAd keeps its old value, so the next foreground simply
        // tries again.
        loadCallback = object : OpenAdLoadCallback() {
            override fun onAdLoaded(ad: OpenAd) {
                appOpenAd = ad
                loadTimeMillis = Date().time
            }

            override fun onAdFailedToLoad(loadAdError: AdLoadError) {
            }
        }

        val request = AdRequestParams(AdRequestParams.Builder())
        loadCallback?.let { it ->
            try {
                OpenAd.load(
                    myApplication,
                    adUnitId,
                    request,
                    1,
                    it
                )
            } catch (e: Exception) {
                // Errors while starting the load are printed rather than thrown, so the foreground
                // path keeps running.
                e.printStackTrace()
            }
        }
    }

    /**
     * Whether an ad is loaded and was loaded less than four hours ago.
     */
    val isAdAvailable: Boolean
        get() {
            // Example: an ad loaded at 1,000 ms and checked at 14,401,000 ms gives 14,400,000,
            // which is not below 4 × 3,600,000, so the ad counts as expired.
            val dateDifference = Date().time - loadTimeMillis
            val numMilliSecondsPerHour: Long = 3600000
            return appOpenAd != null && dateDifference < numMilliSecondsPerHour * 4
        }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
        Logger.debug("onActivityCreated $activity")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroying the splash screen leaves the tracked activity as it is.
        if (activity !is SplashActivity)
            currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = null
        Logger.debug("onActivityPaused $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is SplashActivity) {
            currentActivity = activity
            // This event is logged on every non-splash resume, whether or not an ad was displayed.
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val analytic = Bundle()
            mFirebaseAnalytics.logEvent("App_Open_Shown", analytic)
        }
    }


    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    /**
     * Fires once when the process moves to the foreground, not on each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Nothing happens unless the is_show_app_open_ad preference, which defaults to false, is
        // on and the user is not premium.
        if (PreferenceManager.getDefaultSharedPreferences(myApplication)
                .getBoolean("is_show_app_open_ad", false) && !AppUtils.isPremium(
                myApplication
            )
        ) {
            // isOutside is a one-shot skip: the next foreground clears it and neither shows nor
            // loads an ad.
            if (PreferenceManager.getDefaultSharedPreferences(myApplication)
                    .getBoolean("isOutside", false)
            ) {
                PreferenceManager.getDefaultSharedPreferences(myApplication).edit()
                    .putBoolean("isOutside", false).apply()
            } else {
                if (!isShowingAd && isAdAvailable) {
                    val fullScreenContentCallback = AppOpenContentCallback(this)
                    appOpenAd?.let { it.callbackHolder.fullScreenContentCallback = fullScreenContentCallback }
                    if (!AppUtils.isPremium(myApplication)) {
                        val curAct = currentActivity
                        // The ad is not shown over the outside viewer or the splash screen, or
                        // when no activity is tracked; in those cases it stays cached for a later
                        // foreground.
                        if (curAct !is PDFViewActivityOutside && curAct != null && curAct !is SplashActivity) {
                            PreferenceManager.getDefaultSharedPreferences(myApplication).edit()
                                .putBoolean(
                                    "isAdLoadOrFailed", true
                                ).apply()

                            appOpenAd?.let { ad ->
                                val activity = currentActivity
                                try {
                                    // Asks the remote ad service to show the ad over the activity.
                                    val remoteAd = ad.delegate
                                    // The activity and the callback holder go into the parcel in
                                    // that order and are sent in one transaction. A
                                    // RemoteException is only logged.
                                    val activityWrapper = ObjectWrapper(activity)
                                    val callbackHolder = ad.callbackHolder
                                    val parcel = remoteAd.obtainParcel()
                                    ParcelWriter.writeInterface(parcel, activityWrapper)
                                    ParcelWriter.writeInterface(parcel, callbackHolder)
                                    remoteAd.transact(4, parcel)
                                } catch (e: RemoteException) {
                                    AdLog.error("#007 Could not call remote method.", e)
                                }
                            }
                        }
                    }
                } else {
                    try {
                        // loadAd returns at once if a fresh ad is already cached, for example
                        // while one is showing.
                        loadAd()
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                    }
                }
            }
        }
        Log.d("LOG_TAG", "onStart")
    }


}
