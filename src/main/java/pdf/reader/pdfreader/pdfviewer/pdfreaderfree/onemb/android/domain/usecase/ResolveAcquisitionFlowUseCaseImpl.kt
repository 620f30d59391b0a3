/*
 * Decides which acquisition flow a user belongs to and records that decision. If the repository
 * already reports a decided flow, that flow is returned with method persisted and nothing else
 * runs. Otherwise the code waits for a campaign, checks whether any callback arrived, and
 * classifies the campaign against the hybrid ids. The chosen flow is then set as a user property,
 * persisted, and reported through the campaign and flow_assigned events before the result is
 * returned.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import android.content.Context
import android.os.Bundle
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlow
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlowRepository
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.logEvent
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.setUserProperty

/**
 * Phân loại IAP_FIRST vs AD_FIRST:
 * **IAP_FIRST** chỉ khi Adjust trả campaign **khớp** danh sách hybrid (awaitCampaign trong list).
 * Mọi trường hợp còn lại → **AD_FIRST** (gồm campaign không hybrid, timeout, hoặc callback không có campaign).
 *
 * Flow đã persist → **skip classify** (log persisted).
 */
class ResolveAcquisitionFlowUseCaseImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: AcquisitionFlowRepository,
) : ResolveAcquisitionFlowUseCase {

    /**
     * The result pairs the flow with a method string recording how it was reached: persisted,
     * timeout, unavailable or adjust.
     */
    override suspend fun invoke(timeoutMs: Long): AcquisitionFlowResult {
        Log.i(TAG, "ResolveUseCase.invoke() ENTER | timeoutMs=$timeoutMs")

        // The early return keeps an earlier decision: a later call neither waits again nor
        // re-sends the analytics events.
        if (repository.isFlowDecided()) {
            val flow = repository.getPersistedFlow()
            Log.i(
                TAG,
                "ResolveUseCase.invoke() PERSISTED | flow=${flow.analyticsValue} | method=$METHOD_PERSISTED",
            )
            return AcquisitionFlowResult(
                flow = flow,
                method = METHOD_PERSISTED,
            )
        }

        Log.i(TAG, "ResolveUseCase.invoke() not decided → awaitCampaign($timeoutMs)")
        // This suspends for up to timeoutMs. A null campaign alone can't tell a timeout from an
        // empty callback, so hasReceivedAttribution is read next.
        val campaign = repository.awaitCampaign(timeoutMs)
        val hasReceived = repository.hasReceivedAttribution()
        val hybridIds = repository.getHybridCampaignIds()
        // hybridMatch only feeds the log line; the when below tests membership itself.
        val hybridMatch = campaign != null && campaign in hybridIds
        Log.i(
            TAG,
            "ResolveUseCase.invoke() classify inputs | campaign=$campaign " +
                "| hasReceived=$hasReceived | hybridIds=$hybridIds | hybridMatch=$hybridMatch",
        )

        // Branch order sets the method label. For example, a null campaign with hasReceived false
        // gives AD_FIRST with timeout, and a null campaign with hasReceived true gives AD_FIRST
        // with unavailable.
        val (flow, method) = when {
            // Không có campaign và chưa nhận callback ⇒ AD_FIRST (timeout).
            campaign == null && !hasReceived -> {
                Log.i(
                    TAG,
                    "ResolveUseCase.classify → AD_FIRST | reason=timeout " +
                        "(no Adjust callback)",
                )
                AcquisitionFlow.AD_FIRST to METHOD_TIMEOUT
            }

            campaign == null -> {
                Log.i(
                    TAG,
                    "ResolveUseCase.classify → AD_FIRST | reason=unavailable " +
                        "(callback empty campaign)",
                )
                AcquisitionFlow.AD_FIRST to METHOD_UNAVAILABLE
            }

            // This is an exact match against getHybridCampaignIds. A campaign found there gives
            // IAP_FIRST with adjust, and any other non-null campaign falls to the else branch.
            campaign in hybridIds -> {
                Log.i(
                    TAG,
                    "ResolveUseCase.classify → IAP_FIRST | reason=hybrid campaign match " +
                        "| campaign=$campaign",
                )
                AcquisitionFlow.IAP_FIRST to METHOD_ADJUST
            }

            else -> {
                Log.i(
                    TAG,
                    "ResolveUseCase.classify → AD_FIRST | reason=non-hybrid campaign " +
                        "| campaign=$campaign",
                )
                AcquisitionFlow.AD_FIRST to METHOD_ADJUST
            }
        }

        Log.i(TAG, "ResolveUseCase.invoke() setUserProperty acquisition_flow=${flow.analyticsValue}")
        // This is reached only on the non-persisted path, so the user property is written when a
        // new decision is made.
        setUserProperty(context, "acquisition_flow" to flow.analyticsValue)

        Log.i(TAG, "ResolveUseCase.invoke() persistFlow ${flow.analyticsValue}")
        repository.persistFlow(flow)

        Log.i(
            TAG,
            "ResolveUseCase.invoke() logEvent flow_assigned | flow=${flow.analyticsValue} " +
                "| method=$method | campaign=$campaign",
        )
        // The campaign event is sent only when a campaign came back; timeout and unavailable cases
        // log just flow_assigned.
        if (campaign != null) {
            logEvent(context, "campaign", Bundle().apply {
                putString("campaign_name", campaign)
            })
        }
        logEvent(context, "flow_assigned", Bundle().apply {
            putString("flow", flow.analyticsValue)
            putString("method", method)
            // The campaign key is left out, rather than sent empty, when no campaign was received.
            campaign?.let { putString("campaign", it) }
        })

        val result = AcquisitionFlowResult(flow, method)
        Log.i(
            TAG,
            "ResolveUseCase.invoke() EXIT | flow=${flow.analyticsValue} | method=$method",
        )
        return result
    }

    /**
     * These method strings are sent in the flow_assigned event, so renaming them changes the
     * reported analytics values.
     */
    companion object {
        const val METHOD_PERSISTED = "persisted"
        const val METHOD_TIMEOUT = "timeout"
        const val METHOD_UNAVAILABLE = "unavailable"
        const val METHOD_ADJUST = "adjust"
        const val TAG = "AcquisitionFlow"
    }
}
