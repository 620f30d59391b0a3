package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import android.content.Context
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.attribution.AcquisitionFlowRepositoryImpl
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.attribution.AdjustAttributionDataSource
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlow

@RunWith(RobolectricTestRunner::class)
class AcquisitionFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("acquisition", Context.MODE_PRIVATE)
    private val remote = FirebaseRemoteConfig.getInstance()
    private val repository = AcquisitionFlowRepositoryImpl(prefs, remote, AdjustAttributionDataSource())

    @Test
    fun `an organic install is prefetched, resolved AD_FIRST once, then read back as persisted`() {
        PrefetchAcquisitionAttributionUseCaseImpl(repository).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(repository.hasReceivedAttribution())

        val resolve = ResolveAcquisitionFlowUseCaseImpl(app, repository)
        assertEquals(AcquisitionFlowResult(AcquisitionFlow.AD_FIRST, "unavailable"), runBlocking { resolve(1_000) })
        assertEquals("ad_first", prefs.getString("acquisition_flow", null))
        assertEquals(AcquisitionFlowResult(AcquisitionFlow.AD_FIRST, "persisted"), runBlocking { resolve() })
    }

    @Test
    fun `hybrid campaign ids come trimmed from Remote Config, the bundled default when blank, none when malformed`() {
        assertEquals(emptySet<String>(), repository.getHybridCampaignIds())
        FirebaseRemoteConfig.Server.published["hybrid_campaign_ids"] = """["  a ", "", "b"]"""
        remote.fetchAndActivate()
        assertEquals(setOf("a", "b"), repository.getHybridCampaignIds())
        FirebaseRemoteConfig.Server.published["hybrid_campaign_ids"] = "{broken"
        remote.fetchAndActivate()
        assertEquals(emptySet<String>(), repository.getHybridCampaignIds())
        FirebaseRemoteConfig.resetForTests()
    }
}
