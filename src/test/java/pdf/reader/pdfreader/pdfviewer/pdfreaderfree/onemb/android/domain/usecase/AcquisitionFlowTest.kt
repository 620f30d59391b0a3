/*
 * Runs the acquisition-flow use cases through the app's own Hilt bindings, reaching them from an
 * entry point because the test class itself is not injected. The first test prefetches
 * attribution, waits for it on the main looper, then resolves the flow twice. The first resolve
 * decides AD_FIRST and writes ad_first to shared preferences under acquisition_flow. The second
 * reads that stored value back. The second test publishes Remote Config values and checks how the
 * repository parses them into hybrid campaign ids.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import android.content.SharedPreferences
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hm.admanagerx.utility.initAdjustSDK
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlow
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlowRepository

/** The acquisition flow as the app's Hilt modules bind it. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class AcquisitionFlowTest {
    /**
     * Gives code that Hilt does not inject access to singleton bindings. The component exists only
     * once HiltAndroidRule has run, so the accessor below is lazy and first touched inside a test
     * method.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Acquisition {
        fun sharedPreferences(): SharedPreferences
        fun repository(): AcquisitionFlowRepository
        fun prefetch(): PrefetchAcquisitionAttributionUseCase
        fun resolve(): ResolveAcquisitionFlowUseCase
    }

    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val app = RuntimeEnvironment.getApplication()
    private val acquisition by lazy { EntryPointAccessors.fromApplication(app, Acquisition::class.java) }
    /**
     * The Remote Config instance whose activated values the repository reads.
     */
    private val remote = FirebaseRemoteConfig.getInstance()

    @Test
    fun `an organic install is prefetched, resolved AD_FIRST once, then read back as persisted`() {
        // Adjust starts as the ad library starts it in PDFApp, which a Hilt test application does not run
        app.initAdjustSDK(app.getString(R.string.adjust_key))
        acquisition.prefetch().invoke()
        // Attribution arrives through work posted to the main looper. The repository reports it as
        // received only after that work has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(acquisition.repository().hasReceivedAttribution())

        val resolve = acquisition.resolve()
        // The result pairs the chosen flow with a reason string. With no flow stored yet, the call
        // given 1_000 decides the flow itself and reports unavailable.
        assertEquals(AcquisitionFlowResult(AcquisitionFlow.AD_FIRST, "unavailable"), runBlocking { resolve(1_000) })
        assertEquals("ad_first", acquisition.sharedPreferences().getString("acquisition_flow", null))
        // With the stored flow present, a call without an argument returns it with the reason
        // persisted instead of deciding again.
        assertEquals(AcquisitionFlowResult(AcquisitionFlow.AD_FIRST, "persisted"), runBlocking { resolve() })
    }

    @Test
    fun `hybrid campaign ids come trimmed from Remote Config, the bundled default when blank, none when malformed`() {
        val repository = acquisition.repository()
        // With nothing published, the bundled default applies, and it yields no ids.
        assertEquals(emptySet<String>(), repository.getHybridCampaignIds())
        // Entries are trimmed and empty ones dropped, so ["  a ", "", "b"] becomes {a, b}.
        FirebaseRemoteConfig.Server.published["hybrid_campaign_ids"] = """["  a ", "", "b"]"""
        remote.fetchAndActivate()
        assertEquals(setOf("a", "b"), repository.getHybridCampaignIds())
        // A value that is not a JSON array yields an empty set rather than an error.
        FirebaseRemoteConfig.Server.published["hybrid_campaign_ids"] = "{broken"
        remote.fetchAndActivate()
        assertEquals(emptySet<String>(), repository.getHybridCampaignIds())
        // Clears what this test published so that later tests start from the defaults.
        FirebaseRemoteConfig.resetForTests()
    }
}
