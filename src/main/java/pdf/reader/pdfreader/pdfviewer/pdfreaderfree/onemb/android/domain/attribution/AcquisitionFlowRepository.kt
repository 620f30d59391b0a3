package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution

/**
 * Campaign attribution and the acquisition flow assigned from it.
 */
interface AcquisitionFlowRepository {

    /** Persisted assigned flow. */
    fun getPersistedFlow(): AcquisitionFlow

    /** Whether a flow has been decided and persisted. */
    fun isFlowDecided(): Boolean

    /** Whether attribution data has been received. */
    fun hasReceivedAttribution(): Boolean

    /** Last known campaign, read without waiting. */
    fun getCachedCampaign(): String?

    /**
     * Campaign IDs that run both onboarding flows ("hybrid"), read from Remote Config
     * ([RC_HYBRID_CAMPAIGN_IDS]).
     */
    fun getHybridCampaignIds(): Set<String>

    /** Starts fetching attribution ahead of [awaitCampaign]. */
    fun prefetchAttribution()

    /**
     * Waits up to [waitMs] ms for the attributed campaign. Returns the campaign, or null when none
     * is known.
     */
    suspend fun awaitCampaign(waitMs: Long = ATTRIBUTION_WAIT_MS): String?

    /** Persists the assigned flow. */
    fun persistFlow(flow: AcquisitionFlow)

    /**
     * Shared keys and defaults for implementations and callers. ATTRIBUTION_WAIT_MS is the default
     * for awaitCampaign: 6_000L is 6 seconds.
     */
    companion object {
        /** Default wait for attribution, in milliseconds. */
        const val ATTRIBUTION_WAIT_MS = 6_000L

        // Same string as ANALYTICS_USER_PROPERTY, but the two are separate constants, so changing
        // one leaves the other as it is.
        const val PREFS_FLOW = "acquisition_flow"

        // Kept separate from PREFS_FLOW so that "decided" can be checked apart from the stored
        // flow value.
        const val PREFS_FLOW_DECIDED = "acquisition_flow_decided"

        // Remote Config key, going by the RC_ prefix shared with the documented keys below.
        const val RC_ONBOARDING_FLOW = "onboarding_flow"

        /** Remote Config flag enabling campaign-driven acquisition-flow assignment. */
        const val RC_ENABLE_CAMPAIGN_ACQUISITION_FLOW = "enable_campaign_acquisition_flow"

        /** Remote Config key holding the campaign IDs that run both onboarding flows. */
        const val RC_HYBRID_CAMPAIGN_IDS = "hybrid_campaign_ids"

        /** User property describing the assigned acquisition flow. */
        const val ANALYTICS_USER_PROPERTY = "acquisition_flow"

        /** Analytics parameter carrying the campaign. */
        const val EVENT_CAMPAIGN = "campaign"

        /** Analytics event logged when a flow is assigned. */
        const val EVENT_FLOW_ASSIGNED = "flow_assigned"
    }
}
