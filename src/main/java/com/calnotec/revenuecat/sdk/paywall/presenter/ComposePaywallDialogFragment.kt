/*
 * Shows a RevenueCat paywall as a full-screen fragment over the activity content and reports one
 * PaywallOutcome per request. A caller stores a request in PendingComposePaywall and calls show
 * with its id. The fragment looks the request up when it builds its view and takes it out when it
 * is finally destroyed. Purchase, restore, cancel, error, back and dismiss paths all pass through
 * the settled flag, so the first outcome wins. The fragment then removes itself with a fade. An
 * already-purchased error becomes AlreadyOwned after a fresh customer-info lookup.
 */
package com.calnotec.revenuecat.sdk.paywall.presenter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calnotec.revenuecat.sdk.R
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.sync.SyncSource
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.Paywall
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions
import timber.log.Timber

/**
 * A plain Fragment added over android.R.id.content, not a DialogFragment; the dialog window itself
 * comes from the Compose Dialog in SheetStylePaywallDialog.
 */
internal class ComposePaywallDialogFragment : Fragment() {

    /**
     * Empty when the argument is absent, through orEmpty.
     */
    private var requestId: String = ""

    // Guards against reporting more than one outcome per request.
    private var settled = false

    /**
     * settled is an ordinary field, so a fragment recreated after a configuration change starts
     * with it false again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestId = requireArguments().getString(ARG_REQUEST_ID).orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // When the lookup returns null, the fragment removes itself and returns an empty
        // placeholder, because onCreateView must still return a View.
        val request = PendingComposePaywall.peek(requestId)
            ?: run {
                removeSelf()
                return View(requireContext())
            }

        // Bound to viewLifecycleOwner, so the callback goes away with the view; it is enabled from
        // the start, so it takes back presses ahead of the activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    settleDismissed(request)
                    removeSelf()
                }
            },
        )

        return ComposeView(requireContext()).apply {
            setBackgroundColor(Color.TRANSPARENT)
            // Clickable and focusable so that touches and focus do not reach the views beneath it
            // in the content frame.
            isClickable = true
            isFocusable = true
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // Disposes the composition when the fragment's view tree is destroyed, not when the
            // window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val listener = outcomeListener(request)
                // Keyed on the fragment and the request, so recompositions keep the same dismiss
                // lambda.
                val dismissAll = remember(this@ComposePaywallDialogFragment, request) {
                    {
                        settleDismissed(request)
                        removeSelf()
                    }
                }

                SheetStylePaywallDialog(
                    request = request,
                    listener = listener,
                    onDismiss = dismissAll,
                )
            }
        }
    }

    override fun onDestroy() {
        // The pending request is released however the fragment ends, including after a removal
        // without an outcome, but kept across a configuration change for the recreated fragment.
        if (activity?.isChangingConfigurations != true) PendingComposePaywall.take(requestId)
        super.onDestroy()
    }

    private fun outcomeListener(request: PendingComposePaywall.Request) =
        object : PaywallListener {
            override fun onPurchaseStarted(rcPackage: Package) = Unit

            override fun onPurchaseCompleted(
                customerInfo: CustomerInfo,
                storeTransaction: StoreTransaction,
            ) {
                // Once another path has settled, a late completion reports nothing and does not
                // remove the fragment again.
                if (settled) return
                settled = true
                request.statusRepository?.sync(
                    requireContext(),
                    customerInfo,
                    SyncSource.PAYWALL_PURCHASE,
                )
                // Uses the first active entitlement in map order. When there is none, it falls
                // back to the transaction's first product id, and then to null.
                val entitlement = customerInfo.entitlements.active.values.firstOrNull()
                request.onOutcome(
                    PaywallOutcome.Purchased(
                        surfaceKey = request.surfaceKey,
                        productId = entitlement?.productIdentifier
                            ?: storeTransaction.productIds.firstOrNull(),
                    ),
                )
                removeSelf()
            }

            override fun onPurchaseCancelled() {
                settleDismissed(request)
                removeSelf()
            }

            override fun onPurchaseError(error: PurchasesError) {
                Timber.w("Dialog paywall purchase error: %s code=%s", error.message, error.code)
                // Returns without removing the fragment; removal happens in the callbacks of the
                // asynchronous customer-info lookup.
                if (error.code == PurchasesErrorCode.ProductAlreadyPurchasedError) {
                    settleAlreadyOwnedFromStore(request)
                    return
                }
                settleDismissed(request)
                removeSelf()
            }

            override fun onRestoreCompleted(customerInfo: CustomerInfo) {
                if (settled) return
                settled = true
                request.statusRepository?.sync(
                    requireContext(),
                    customerInfo,
                    SyncSource.PAYWALL_RESTORE,
                )
                // A restore reports no product id, even when customerInfo has active entitlements.
                request.onOutcome(
                    PaywallOutcome.Restored(
                        surfaceKey = request.surfaceKey,
                        productId = null,
                    ),
                )
                removeSelf()
            }
        }

    /**
     * Only settles; every caller removes the fragment itself afterwards.
     */
    private fun settleDismissed(request: PendingComposePaywall.Request) {
        if (settled) return
        settled = true
        request.onOutcome(
            PaywallOutcome.Dismissed(surfaceKey = request.surfaceKey),
        )
    }

    private fun removeSelf() {
        // Returns early once detached, for example when the customer-info lookup answers after the
        // fragment has already gone.
        if (!isAdded) return
        // Only the exit animation is set, giving a fade-out. The state-loss-tolerant commit lets
        // the removal go ahead even after the activity has saved its state.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(0, R.anim.rc_fade_out, 0, 0)
            .remove(this)
            .commitAllowingStateLoss()
    }

    private fun settleAlreadyOwnedFromStore(request: PendingComposePaywall.Request) {
        if (settled) return
        settled = true
        // Taken now, while attached: the lookup may answer after the fragment is removed.
        val appContext = requireContext().applicationContext
        // Both branches report AlreadyOwned. Only onSuccess syncs, with SyncSource.VERIFY, and
        // fills productId from the first active entitlement. A blank request entitlementId is
        // reported as null.
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = {
                request.onOutcome(
                    PaywallOutcome.AlreadyOwned(
                        surfaceKey = request.surfaceKey,
                        productId = null,
                        entitlementId = request.entitlementId.ifBlank { null },
                    ),
                )
                removeSelf()
            },
            onSuccess = { customerInfo ->
                request.statusRepository?.sync(
                    appContext,
                    customerInfo,
                    SyncSource.VERIFY,
                )
                val entitlement = customerInfo.entitlements.active.values.firstOrNull()
                request.onOutcome(
                    PaywallOutcome.AlreadyOwned(
                        surfaceKey = request.surfaceKey,
                        productId = entitlement?.productIdentifier,
                        entitlementId = request.entitlementId.ifBlank { null },
                    ),
                )
                removeSelf()
            },
        )
    }

    companion object {
        internal const val TAG = "RcComposePaywallDialog"
        internal const val ARG_REQUEST_ID = "request_id"
        /**
         * Fractions of the space the outer Box offers after its padding. In a 400dp-wide window,
         * 12dp on each side leaves 376dp, so the sheet is 0.94 × 376 ≈ 353dp wide.
         */
        internal const val SHEET_HEIGHT_FRACTION = 0.82f
        internal const val SHEET_WIDTH_FRACTION = 0.94f

        internal val sheetCornerRadius = 20.dp

        /**
         * Any fragment already under TAG is removed synchronously first, so the new one is the
         * only instance under that tag when it is added.
         */
        fun show(activity: FragmentActivity, requestId: String) {
            val fm = activity.supportFragmentManager
            fm.findFragmentByTag(TAG)?.let {
                fm.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
            ComposePaywallDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_REQUEST_ID, requestId) }
            }.also { fragment ->
                fm.beginTransaction()
                    .setCustomAnimations(R.anim.rc_fade_in, R.anim.rc_fade_out, 0, 0)
                    .add(android.R.id.content, fragment, TAG)
                    .commitAllowingStateLoss()
            }
        }
    }
}

/**
 * Hosts the paywall in a Compose Dialog window. Back press inside that window and the paywall's
 * own dismiss request both call onDismiss, while taps outside the sheet are ignored. Because
 * usePlatformDefaultWidth is false, the content's own sizing decides the width.
 */
@Composable
private fun SheetStylePaywallDialog(
    request: PendingComposePaywall.Request,
    listener: PaywallListener,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true,
        ),
    ) {
        // Outer container that centers the sheet inside the dialog window.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 24.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The sheet itself, clipped to rounded corners, with a surface colour tinted for 6dp
            // elevation drawn behind the paywall.
            Box(
                modifier = Modifier
                    .fillMaxWidth(ComposePaywallDialogFragment.SHEET_WIDTH_FRACTION)
                    .fillMaxHeight(ComposePaywallDialogFragment.SHEET_HEIGHT_FRACTION)
                    .clip(RoundedCornerShape(ComposePaywallDialogFragment.sheetCornerRadius))
                    .background(
                        MaterialTheme.colorScheme.surfaceColorAtElevation(6.dp),
                    ),
            ) {
                // The dismiss button and dismissRequest both go through onDismiss, which settles
                // the request as Dismissed and removes the fragment. The listener receives
                // purchase and restore results.
                Paywall(
                    options = PaywallOptions.Builder(dismissRequest = onDismiss)
                        .setOffering(request.offering)
                        .setShouldDisplayDismissButton(true)
                        .setListener(listener)
                        .build(),
                )
            }
        }
    }
}
