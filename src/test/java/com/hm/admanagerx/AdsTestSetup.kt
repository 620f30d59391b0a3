/*
 * Shared helpers for the Robolectric ad tests. startAdsLikePdfApp resets the library's
 * process-wide state and starts it, and idle drives the main looper to which every asynchronous ad
 * step is posted. activity, slot and setFlag provide a live screen, an ad container and the TinyDB
 * flags the library reads.
 */
package com.hm.admanagerx

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hm.admanagerx.utility.AdEventsManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads.AppOpenAdGate
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads.AppOpenAdSuppressReason
import java.time.Duration

/**
 * The Remote Config key under which the test JSON is published. The same constant is passed to
 * init as firebaseRemoteKeyRelease, so the published value is the one the library reads.
 */
internal const val RC_KEY = "PDF_READER_ADS_CONFIG_KEY_RELEASE"

/**
 * Starts the ad library as PDFApp.initAdsManagerX does, in a fresh process state, with [remoteJson] published
 * in Remote Config (or a fetch that never answers). Returns how often the remote-config callback has run.
 */
internal fun startAdsLikePdfApp(remoteJson: String? = null, remoteAnswers: Boolean = true): () -> Int {
    val app = RuntimeEnvironment.getApplication()
    // The resets run before init because the remote config, the Adjust records, the event
    // callbacks and the ad manager are process-wide and outlive each test's application.
    FirebaseRemoteConfig.resetForTests()
    FirebaseRemoteConfig.Server.answers = remoteAnswers
    remoteJson?.let { FirebaseRemoteConfig.Server.published[RC_KEY] = it }
    Adjust.Server.reset()
    AdEventsManager.disposeCallbacks()
    AdsManagerX.destroyAllAds()
    AdsManagerX.isAppLevelAdsInitializationSuccess = false
    // An earlier test's purchase or paywall leaves its reason in the app-open gate, which outlives the prefs;
    // lifting them re-opens the app-open switches PDFApp closed, as at a fresh start of a user with ads.
    AppOpenAdSuppressReason.values().forEach { AppOpenAdGate.restore(app, it) }

    // A counter captured by the returned lambda. Each remote-config callback increments it, so
    // callers read how many times the callback has run so far.
    var loaded = 0
    AdsManagerX.enableSystemDarkMode = false
    AdsManagerX.init(
        context = app,
        useFirebaseConfigs = true,
        firebaseRemoteKeyRelease = RC_KEY,
        preferencePremiumStatusKey = "is_premium",
        removeAdsBillingKey = "remove_Ads",
        adjustAppToken = "abcdef123456",
    )
    AdsManagerX.isFirebaseEventEnabled = true
    // The bundled JSON is applied synchronously, before the remote fetch is started, so its values
    // are visible before any idle.
    AdsManagerX.loadJsonConfig(R.raw.ads_config)
    AdsManagerX.loadFirebaseRemoteConfig { loaded++ }
    return { loaded }
}

internal fun idle(millis: Long = 0) {
    val looper = shadowOf(Looper.getMainLooper())
    // idle() runs only the tasks that are already due. idleFor also advances the looper clock,
    // which fires delayed posts such as loading-dialog delays and refresh timers.
    if (millis == 0L) looper.idle() else looper.idleFor(Duration.ofMillis(millis))
}

/**
 * setup() takes the activity through create, start, resume and visible, so views attached to it
 * can load and record impressions.
 */
internal fun activity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/** A container shown in the activity, as a screen's ad slot. */
internal fun AppCompatActivity.slot(): FrameLayout = FrameLayout(this).also { setContentView(it) }

/**
 * Writes to the same TinyDB instance from which the library reads its premium and remove-ads keys.
 */
internal fun setFlag(key: String, value: Boolean) =
    com.hm.admanagerx.utility.TinyDB.getInstance(RuntimeEnvironment.getApplication()).putBoolean(key, value)
