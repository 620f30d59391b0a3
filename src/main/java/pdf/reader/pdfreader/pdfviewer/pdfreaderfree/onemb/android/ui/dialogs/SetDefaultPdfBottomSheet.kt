/*
 * Shows a bottom sheet that asks the user to make the app the default PDF reader, adjusts its text
 * to a PdfDefaultState, and passes button presses to two callbacks supplied by the caller.
 * onAttach keeps the context that logging needs. onViewBindingCreated logs the shown event,
 * changes the text for OTHER and attaches the button listeners. Each exit logs at most one close
 * event: the buttons log their own press and set closedViaCta, and onCancel or onDismiss logs a
 * dismiss only while that flag is still false.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding.BottomSheetSetDefaultPdfBinding
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.base.BaseBottomSheetDialogFragment
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.pdfviewer.PdfViewerActivity.PdfDefaultState
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.logEvent
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.setOnSafeClickListener
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.ads.gone

class SetDefaultPdfBottomSheet(
    val state: PdfDefaultState,
    val setDefaultClicked: () -> Unit,
    val notNowClicked: () -> Unit
) :
    BaseBottomSheetDialogFragment<BottomSheetSetDefaultPdfBinding>(
        BottomSheetSetDefaultPdfBinding::inflate
    ) {


    /**
     * Null until onAttach runs; while it is null, every logging helper returns without logging.
     */
    var mContext: Context?=null
    override var bottomSheetHeight: Float = 0.92f
    companion object {
        /**
         * Key under which stateBundle stores the state name attached to each logged event.
         */
        const val KEY_STATE = "state"
        const val TAG = "SetDefaultPdfBottomSheet"
    }

    // Set once the sheet is closed through one of its buttons, so the dismiss event is not logged as well
    var closedViaCta = false

    /**
     * The fragment framework recreates the sheet through this constructor, so a restored sheet has
     * state NONE and callbacks that do nothing; it closes itself in onViewBindingCreated.
     */
    constructor() : this(PdfDefaultState.NONE, {}, {})

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }



    private fun setClickListeners() {
        _binding?.apply {
            // The flag is set before safeDismiss so the onDismiss that follows logs no dismiss.
            // The sheet closes before the callback runs.
            btnSetDefault.setOnSafeClickListener {
                closedViaCta = true
                logPrimaryCtaPress()
                safeDismiss()
                try {
                    setDefaultClicked()
                } catch (_: Throwable) {
                }
            }


            // Unlike the set-default button, this one runs its callback before dismissing.
            tvNotNow.setOnSafeClickListener {
                closedViaCta = true
                try {
                    mContext?.let { logEvent(it, "set_default_pdf_not_now_press", stateBundle()) }
                } catch (_: Throwable) {
                }
                try {
                    notNowClicked()
                } catch (_: Throwable) {
                }
                safeDismiss()
            }


        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewBindingCreated(savedInstanceState: Bundle?) {
        // Restored by the framework without its state and callbacks: closed unseen and unlogged
        if (savedInstanceState != null) { closedViaCta = true; safeDismiss(); return }
        try {
            logDialogShown()
            // Only OTHER changes the layout; NONE and OURS keep the layout's own image and text.
            if (state == PdfDefaultState.OTHER) {
                _binding?.apply {
                    ivDefaultAppSteps.gone()
                    tvSubtitle.text = getString(R.string.other_app_default_reader_text)
                    btnSetDefault.text = getString(R.string.reset)
                }
            }
            setClickListeners()
        } catch (_: Exception) {
            // If the setup above throws, the buttons still get their listeners.
            setClickListeners()
        }
    }

    /**
     * Sets the flag through logDismissIfNotViaCta, so the onDismiss that follows a cancel does not
     * log a second dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        logDismissIfNotViaCta()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        logDismissIfNotViaCta()
    }

    fun safeDismiss() {
        try {
            // Allows dismissal after state has been saved, as in the restore path.
            dismissAllowingStateLoss()
        } catch (_: Exception) {}
    }

    fun logDialogShown() {
        try {
            logEvent(mContext?: return, "set_default_pdf_dialog_shown", stateBundle())
        } catch (_: Throwable) {}
    }

    fun logPrimaryCtaPress() {
        try {
            // Uses the same split as the button label: OTHER shows the reset text, so it logs a
            // reset press.
            val name = when (state) {
                PdfDefaultState.OTHER -> "set_default_pdf_reset_press"
                PdfDefaultState.NONE, PdfDefaultState.OURS -> "set_default_pdf_set_press"
            }
            logEvent(mContext?: return, name, stateBundle())
        } catch (_: Throwable) {}
    }

    fun logDismissIfNotViaCta() {
        if (!closedViaCta) {
            // The flag is set before logging, so a repeat call does nothing even when the context
            // is null or logging throws.
            closedViaCta = true
            try {
                logEvent(mContext ?: return, "set_default_pdf_dialog_dismiss", stateBundle())
            } catch (_: Throwable) {}
        }
    }

    /**
     * For example, state OURS gives a bundle whose "state" entry is "ours".
     */
    fun stateBundle(): Bundle {
        val b = Bundle()
        val v = when (state) {
            PdfDefaultState.NONE -> "none"
            PdfDefaultState.OURS -> "ours"
            PdfDefaultState.OTHER -> "other"
        }
        b.putString(KEY_STATE, v)
        return b
    }

}
