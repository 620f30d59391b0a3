/*
 * Application entry point that pins the app to light mode and starts the crash-reporting, ads and
 * subscription SDKs. Light mode is enforced in three places: attachBaseContext rewrites the
 * starting configuration, onConfigurationChanged rewrites later ones, and onCreate sets the
 * AppCompat default. onCreate runs a fixed sequence: Firebase and Crashlytics first, then
 * setOutSide, billing entitlement migration, ad manager setup, and finally the RevenueCat SDK
 * build followed by premium sync registration.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android

import android.app.Application
import android.content.Context
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate

import com.google.firebase.Firebase
import com.google.firebase.initialize
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hm.admanagerx.AdsManagerX
import com.calnotec.revenuecat.sdk.RevenueCatSDK
import com.revenuecat.purchases.LogLevel

import dagger.hilt.android.HiltAndroidApp

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.iap.RevenueCatPremiumSync
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.setOutSide
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads.applyFullscreenAdLoaderCrashGuard
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads.migrateBillingEntitlementsIfNeeded
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads.AppOpenAdGate

@HiltAndroidApp(Application::class)
class PDFApp : Hilt_PDFApp() {
    override fun attachBaseContext(base: Context) {
        val config = Configuration(base.resources.configuration)
        // In Kotlin, infix `and` and `or` have equal precedence and group left to right, so this
        // clears the night bits and then sets NIGHT_NO. Example: uiMode 0x21 (night yes, normal
        // type) and 0xCF gives 0x01, and 0x01 or 0x10 gives 0x11.
        config.uiMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or
            Configuration.UI_MODE_NIGHT_NO
        super.attachBaseContext(base.createConfigurationContext(config))
    }

    fun initAdsManagerX() {
        AdsManagerX.enableSystemDarkMode = false
        // The host observer is attached before AdsManagerX.init, and ensureRegistered runs only
        // after both the bundled and the remote config loads have been started.
        AppOpenAdGate.attachHostObserver(this)
        AdsManagerX.init(
            context = this,
            useFirebaseConfigs = true,
            firebaseRemoteKeyRelease = FIREBASE_ADS_CONFIG_KEY_RELEASE,
            preferencePremiumStatusKey = "is_premium",
            removeAdsBillingKey = "remove_Ads",
            adjustAppToken = getString(R.string.adjust_key),
        )
        AdsManagerX.isFirebaseEventEnabled = true
        AdsManagerX.loadJsonConfig(R.raw.ads_config)
        // Applied once to the bundled JSON config, then again in the remote-config callback below,
        // so it also covers whatever the Firebase fetch loads.
        applyFullscreenAdLoaderCrashGuard()
        AdsManagerX.loadFirebaseRemoteConfig {
            applyFullscreenAdLoaderCrashGuard()
        }
        AppOpenAdGate.ensureRegistered(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val night = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // This matches NIGHT_YES and also NIGHT_UNDEFINED (0x00), so both reach the parent as
        // NIGHT_NO.
        if (night != Configuration.UI_MODE_NIGHT_NO) {
            newConfig.uiMode =
                (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
                    Configuration.UI_MODE_NIGHT_NO
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        Firebase.initialize(this)
        FirebaseCrashlytics.getInstance().apply {
            setCrashlyticsCollectionEnabled(true)
        }
        setOutSide(this, false)

        // This covers AppCompat-themed components, while the two configuration overrides above
        // cover the raw resource configuration.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        migrateBillingEntitlementsIfNeeded()
        initAdsManagerX()

        // Two entitlement ids are passed, plus separate debug and release remote keys for routing
        // and a bundled routing resource. Ad monetization inside this SDK is switched off here.
        RevenueCatSDK.Builder(this)
            .setRevenueCatApiKey(getString(R.string.revenuecat_key))
            .setAdjustAppToken(getString(R.string.adjust_key))
            .setRevenueCatEntitlementIds(
                "Premium",
                "Remove Ads",
            )
            .setRemoteConfigKeys(
                debug = "revenuecat_routing_debug",
                release = "revenuecat_routing_release",
            )
            .setBundledRoutingConfig(R.raw.routing)
            .setFetchRoutingOnBuild(true, false)
            .setAdMonetizationEnabled(false)
            .setFirebaseAnalyticsEnabled(true)
            .setConfigPreflightEnabled(false)
            .setAdjustSandbox(false)
            .setRevenueCatLogLevel(LogLevel.DEBUG)
            .build()
        // Registered only after build() returns, so the SDK is already configured when the sync is
        // set up.
        RevenueCatPremiumSync.register(this)
    }
    companion object {
        const val FIREBASE_ADS_CONFIG_KEY_RELEASE = "PDF_READER_ADS_CONFIG_KEY_RELEASE"
        const val FIREBASE_ADS_CONFIG_KEY_DEBUG = "PDF_READER_ADS_CONFIG_KEY_DEBUG"

        var isForceUpdate = "normal"
    }
}
