/*
 * Shows a bottom-anchored dialog that looks up a pending paywall request by id, hosts the footer
 * paywall view for that request's offering, and reports the result through the request's onOutcome
 * callback. A completed purchase or restore syncs the request's status repository and then reports
 * Purchased or Restored. An error, a cancelled purchase, the footer's own dismiss action and a
 * back-press cancel all report Dismissed. The settled flag lets only the first of these paths
 * report. The request stays registered across configuration changes and is removed from
 * PendingComposePaywall in onDestroy.
 */
package com.calnotec.revenuecat.sdk.paywall.presenter

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.sync.SyncSource
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.views.OriginalTemplatePaywallFooterView
import timber.log.Timber

/**
 * Short name for the request type that settleDismissed takes.
 */
private typealias Request = PendingComposePaywall.Request

/**
 * Bottom-anchored dialog for the footer presentation mode. Hosts an
 * [OriginalTemplatePaywallFooterView] for the pending request identified by
 * [ARG_REQUEST_ID] and reports a single [PaywallOutcome] for it.
 */
class FooterPaywallDialogFragment : DialogFragment() {
  /**
   * Set from the fragment arguments in onCreate; orEmpty keeps the field non-null when the
   * argument is missing.
   */
  private var requestId: String = ""
  /**
   * Starts false; the first of the purchase, restore or dismissed paths sets it, and every later
   * path returns without calling onOutcome.
   */
  private var settled: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // requireArguments throws when the fragment has no arguments; show() always sets them.
    requestId = requireArguments().getString(ARG_REQUEST_ID).orEmpty()
    // setStyle has to run before the dialog is created; passing the current theme means only the
    // title bar is removed.
    setStyle(STYLE_NO_TITLE, theme)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // With outside taps ignored, the dialog ends only through the back press that reaches
    // onCancel, the footer's dismiss handler or one of the listener callbacks.
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    // peek reads the request without removing it, so a recreated instance with the same id can
    // find it again; removal happens in onDestroy.
    val request = PendingComposePaywall.peek(requestId)
    if (request == null) {
      // Process death between present() and this onCreate, or stale args.
      // Bail; dialog will close on next frame.
      dismissAllowingStateLoss()
      return View(requireContext())
    }
    // The shell wraps its content height, so together with the window layout set in onStart the
    // dialog is only as tall as the footer.
    val shell =
        FrameLayout(requireContext()).apply {
          setBackgroundColor(Color.TRANSPARENT)
          layoutParams =
              ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT,
              )
        }
    val listener =
        object : PaywallListener {
          override fun onPurchaseStarted(rcPackage: Package) {
            // No-op — UI-side hint only. PaywallOutcome.Purchased fires after completion.
          }

          override fun onPurchaseCompleted(
              customerInfo: CustomerInfo,
              storeTransaction: StoreTransaction,
          ) {
            // Ignores this callback when another path has already reported an outcome.
            if (settled) return
            settled = true
            // The sync runs before onOutcome and is skipped when the presenter could not resolve a
            // repository.
            request.statusRepository?.sync(
                context = requireContext(),
                customerInfo = customerInfo,
                source = SyncSource.PAYWALL_PURCHASE,
            )
            // Uses the product of the first active entitlement, and falls back to the first
            // product id of the transaction. For example, with no active entitlements and
            // productIds [p1, p2], the result is p1; when both are empty it is null.
            val productId =
                customerInfo.entitlements.active.values.firstOrNull()?.productIdentifier
                    ?: storeTransaction.productIds.firstOrNull()
            request.onOutcome(
                PaywallOutcome.Purchased(
                    surfaceKey = request.surfaceKey,
                    productId = productId,
                )
            )
            // The state-loss variant lets the dialog close even when the callback arrives after
            // the host has saved its state.
            dismissAllowingStateLoss()
          }

          override fun onPurchaseError(purchasesError: PurchasesError) {
            // The error is only logged; the caller gets Dismissed and the request's onError is not
            // called.
            Timber.w("Footer paywall purchase error: %s", purchasesError.message)
            settleDismissed(request)
            dismissAllowingStateLoss()
          }

          override fun onPurchaseCancelled() {
            // A cancelled purchase is reported the same way as closing the paywall.
            settleDismissed(request)
            dismissAllowingStateLoss()
          }

          override fun onRestoreCompleted(customerInfo: CustomerInfo) {
            if (settled) return
            settled = true
            request.statusRepository?.sync(
                context = requireContext(),
                customerInfo = customerInfo,
                source = SyncSource.PAYWALL_RESTORE,
            )
            // A restore has no single product, so productId is null.
            request.onOutcome(
                PaywallOutcome.Restored(
                    surfaceKey = request.surfaceKey,
                    productId = null,
                )
            )
            dismissAllowingStateLoss()
          }
        }
    // The dismiss handler is the footer's own close action, which goes through the same guarded
    // Dismissed path.
    val footerView =
        OriginalTemplatePaywallFooterView(
            context = requireContext(),
            offering = request.offering,
            listener = listener,
            dismissHandler = {
              settleDismissed(request)
              dismissAllowingStateLoss()
            },
        )
    shell.addView(
        footerView,
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ),
    )
    return shell
  }

  override fun onStart() {
    super.onStart()
    // The window exists only once the dialog has been created, and onStart runs on every start, so
    // this layout is applied again each time.
    dialog?.window?.apply {
      // Wrap-to-footer + anchor to bottom.
      setLayout(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT,
      )
      setGravity(Gravity.BOTTOM)
      setBackgroundDrawableResource(android.R.color.transparent)
      // Re-apply FLAG_DIM_BEHIND and use a light dim amount.
      clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      // Dims the content behind the dialog to 45 percent.
      setDimAmount(0.45f)
    }
  }

  /**
   * Reached on a back press. The request is looked up again by id and is null if it has already
   * been taken.
   */
  override fun onCancel(dialog: DialogInterface) {
    val request = PendingComposePaywall.peek(requestId)
    if (request != null) settleDismissed(request)
  }

  override fun onDestroy() {
    // Unregisters the request when this instance goes away, unless a configuration change
    // recreates it: the new instance with the same id finds the request again in onCreateView.
    if (activity?.isChangingConfigurations != true) PendingComposePaywall.take(requestId)
    super.onDestroy()
  }

  /**
   * Shared by the error, cancel, dismiss-handler and onCancel paths, so a Dismissed outcome is
   * reported at most once for each instance.
   */
  private fun settleDismissed(request: Request) {
    if (settled) return
    settled = true
    request.onOutcome(PaywallOutcome.Dismissed(request.surfaceKey))
  }

  companion object {
    /**
     * Fragment tag that show() also uses to find a footer dialog that is already showing.
     */
    const val TAG: String = "RcFooterPaywallDialog"
    const val ARG_REQUEST_ID: String = "request_id"

    fun show(activity: FragmentActivity, requestId: String) {
      val fm = activity.supportFragmentManager
      // Only one footer dialog can show at a time; while one is present, a new request id is not
      // shown.
      if (fm.findFragmentByTag(TAG) != null) return
      val fragment =
          FooterPaywallDialogFragment().apply { arguments = bundleOf(ARG_REQUEST_ID to requestId) }
      // The request id is passed through the arguments bundle, so a recreated fragment can read it
      // again in onCreate.
      fragment.show(fm, TAG)
    }
  }
}
