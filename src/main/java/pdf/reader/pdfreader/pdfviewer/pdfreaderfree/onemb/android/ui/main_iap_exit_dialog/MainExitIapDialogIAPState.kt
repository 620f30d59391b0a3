/*
 * Models the exit dialog's purchase panel as either a loading placeholder or loaded content.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main_iap_exit_dialog

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.SubscriptionModel
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.SubscriptionStatus

sealed interface MainExitIapDialogIAPState {
    object Loading : MainExitIapDialogIAPState
    /**
     * The subscription status is always present, but the model may be null.
     */
    data class Content(
        val subscriptionStatus: SubscriptionStatus,
        val subscriptionModel: SubscriptionModel?
    ) : MainExitIapDialogIAPState
}
