/*
 * Resolves the user's acquisition flow from three sources: Adjust attribution through the data
 * source, a campaign list from Firebase Remote Config, and a flow stored in SharedPreferences.
 * Campaign lookups go straight to the shared data source and are only logged here. Hybrid campaign
 * ids are parsed from Remote Config JSON, with a bundled default when the value is blank. A
 * decided flow is stored under two preference keys that are written together.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.attribution

import android.content.SharedPreferences
import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject
import javax.inject.Singleton

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlow
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlowRepository
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.hybridCampaignIdsDefaultJson

@Singleton
class AcquisitionFlowRepositoryImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val remoteConfig: FirebaseRemoteConfig,
    private val adjustAttributionDataSource: AdjustAttributionDataSource
) : AcquisitionFlowRepository {

    /**
     * Delegates to the data source, which returns at once if attribution already arrived;
     * otherwise it waits up to timeoutMs and then falls back to the cached campaign, which can be
     * null.
     */
    override suspend fun awaitCampaign(timeoutMs: Long): String? {
        Log.i(TAG, "repo.awaitCampaign() | timeoutMs=$timeoutMs")
        val campaign = adjustAttributionDataSource.awaitCampaign(timeoutMs)
        Log.i(TAG, "repo.awaitCampaign() RESULT | campaign=$campaign")
        return campaign
    }

    /**
     * Does not wait. Returns null until the Adjust callback has stored a campaign, and also when
     * Adjust reported no campaign.
     */
    override fun getCachedCampaign(): String? {
        val campaign = adjustAttributionDataSource.getCachedCampaign()
        Log.d(TAG, "repo.getCachedCampaign() = $campaign")
        return campaign
    }

    override fun getHybridCampaignIds(): Set<String> {
        val raw = remoteConfig.getString("hybrid_campaign_ids")
        // ifBlank treats an empty or whitespace-only Remote Config value as missing, so the
        // bundled default JSON is parsed instead.
        val json = raw.ifBlank {
            Log.w(TAG, "repo.getHybridCampaignIds() RC blank/missing \u2192 fallback default JSON")
            hybridCampaignIdsDefaultJson
        }
        Log.i(TAG, "repo.getHybridCampaignIds() | rawRC=${if (raw.isBlank()) "<blank>" else raw} | used=$json")
        return try {
            val type = object : TypeToken<List<String>>() {}.type
            // Expects a JSON array of strings. Entries are trimmed, blank ones are dropped and
            // duplicates merge, so [" a ", "", "a"] gives {"a"}. A JSON null literal yields null,
            // which orEmpty turns into an empty set.
            Gson().fromJson<List<String>>(json, type)
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                ?.toSet()
                .orEmpty()
                .also { Log.i(TAG, "repo.getHybridCampaignIds() parsed | count=${it.size} | ids=$it") }
        } catch (e: Exception) {
            // Malformed JSON, such as an object where an array is expected, makes Gson throw, and
            // the method returns an empty set instead of propagating the exception.
            Log.e(TAG, "repo.getHybridCampaignIds() parse FAIL | raw=$json", e)
            emptySet()
        }
    }

    override fun getPersistedFlow(): AcquisitionFlow {
        // The value is null before the first persistFlow call. fromPersisted decides what that
        // maps to.
        val raw = sharedPreferences.getString("acquisition_flow", null)
        val parsed = AcquisitionFlow.fromPersisted(raw)
        Log.i(TAG, "repo.getPersistedFlow() | raw=$raw | flow=${parsed.analyticsValue}")
        return parsed
    }

    override fun hasReceivedAttribution(): Boolean {
        val received = adjustAttributionDataSource.hasReceivedAttribution()
        Log.d(TAG, "repo.hasReceivedAttribution() = $received")
        return received
    }

    override fun isFlowDecided(): Boolean {
        // Stays false until persistFlow has run once.
        val decided = sharedPreferences.getBoolean("acquisition_flow_decided", false)
        Log.d(TAG, "repo.isFlowDecided() = $decided")
        return decided
    }

    override fun persistFlow(flow: AcquisitionFlow) {
        Log.i(TAG, "repo.persistFlow() | flow=${flow.analyticsValue}")
        // Both keys go in one editor, so the decided flag and the stored flow are applied
        // together. apply updates the in-memory preferences at once and writes to disk in the
        // background.
        sharedPreferences.edit()
            .putString("acquisition_flow", flow.analyticsValue)
            .putBoolean("acquisition_flow_decided", true)
            .apply()
        Log.d(TAG, "repo.persistFlow() DONE | flow_decided=true")
    }

    override fun prefetchAttribution() {
        Log.i(TAG, "repo.prefetchAttribution()")
        // Repeated calls are harmless, because the data source starts the Adjust request only
        // once.
        adjustAttributionDataSource.prefetch()
    }

    companion object {
        const val TAG = "AcquisitionFlow"
    }
}
