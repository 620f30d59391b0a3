/*
 * Shows a RevenueCat paywall activity from a headless fragment and turns its result into a single
 * PaywallOutcome callback. launch stores the caller's callbacks and surface key in companion
 * fields and bumps a shared sequence number. When an entitlement id is given, it first asks
 * Purchases for customer info, so an entitlement that is already active settles as AlreadyOwned
 * without showing a paywall. Otherwise presentLauncher starts the activity and arms a watchdog
 * that only logs. onActivityResult and the settle helpers compare launchSequence with
 * settledSequence, so each launch settles with at most one outcome.
 */
package com.calnotec.revenuecat.sdk.paywall

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.calnotec.revenuecat.sdk.api.LaunchOrigin
import com.calnotec.revenuecat.sdk.api.PaywallOutcome
import com.calnotec.revenuecat.sdk.api.PresentationMode
import com.calnotec.revenuecat.sdk.paywall.presenter.RcPaywallSystemBars
import com.calnotec.revenuecat.sdk.sync.StatusRepository
import com.calnotec.revenuecat.sdk.sync.SyncSource
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLaunchIfNeededOptions
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLaunchOptions
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler

import timber.log.Timber

/**
 * Host for [PaywallActivityLauncher], attached once per activity and reused across
 * sequential paywalls. The launcher delivers its result to this [PaywallResultHandler];
 * each new launch replaces the pending callbacks.
 */
internal class PaywallHostFragment : Fragment(), PaywallResultHandler {

    /**
     * Set by the caller after attaching; while it is null, every status sync below is skipped
     * through the safe call.
     */
    var statusRepository: StatusRepository? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so cancelTimeout can remove the exact runnable that was posted before a new one
     * replaces it.
     */
    private var timeoutRunnable: Runnable? = null
    private lateinit var launcher: PaywallActivityLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launch uses this without a check, so calling launch before onCreate throws; getOrAttach
        // commits with commitNow, so onCreate has already run when it returns a new host.
        launcher = PaywallActivityLauncher(this, this)
    }

    fun launch(
        offering: Offering,
        entitlementId: String,
        backgroundColor: String,
        surfaceKey: String,
        origin: LaunchOrigin,
        presentationMode: PresentationMode,
        onOutcome: (PaywallOutcome) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        cancelTimeout()
        // Each launch gets a fresh number, which makes answers for earlier launches stale: launch
        // A takes 1 and launch B takes 2 while A's customer-info lookup is still pending, so A's
        // onSuccess sees 1 != 2 and does nothing.
        val seq = ++launchSequence
        pendingSurfaceKey = surfaceKey
        pendingOrigin = origin
        // These overwrite the previous launch's callbacks, so a replaced caller never receives an
        // outcome.
        pendingOnOutcome = onOutcome
        pendingOnError = onError
        Log.d(TAG, "launch: seq=$seq surfaceKey=$surfaceKey instance=${this@PaywallHostFragment}")

        if (presentationMode == PresentationMode.FULLSCREEN) {
            // A blank color is passed as null; other presentation modes leave the pending color
            // untouched.
            RcPaywallSystemBars.setPendingBackgroundColor(if (backgroundColor.isBlank()) null else backgroundColor)
        }

		// Check if entitlement has already been purchased
		if (entitlementId.isNotBlank()) {
			// Taken now, while attached: the lookup may answer after this host is detached.
			val appContext = requireContext().applicationContext
			// Answers asynchronously; a failed lookup falls back to showing the paywall rather
			// than reporting an error.
			Purchases.sharedInstance.getCustomerInfoWith(
				onError = {
					if (seq == launchSequence) presentLauncher(offering, entitlementId, seq)
				},
				onSuccess = { info ->
					if (seq != launchSequence) return@getCustomerInfoWith
					if (isEntitlementActive(info, entitlementId)) {
						// Uses the application context captured above, because requireContext
						// would throw once the host is detached.
						statusRepository?.sync(appContext, info, SyncSource.VERIFY)
						settleAlreadyOwned(seq, info.entitlements[entitlementId]?.productIdentifier, entitlementId)
					} else {
						presentLauncher(offering, entitlementId, seq)
					}
				}
			)
		} else {
			// An empty entitlement id selects the unconditional launch branch in presentLauncher.
			presentLauncher(offering, "", seq)
		}
    }

	/**
	 * A missing entitlement counts as inactive.
	 */
	private fun isEntitlementActive(info: CustomerInfo, entitlementId: String): Boolean {
		return info.entitlements[entitlementId]?.isActive == true
	}

	private fun presentLauncher(offering: Offering, entitlementId: String, seq: Long) {
		try {
			if (entitlementId.isNotBlank()) {
				// Here the library itself checks the required entitlement again before deciding
				// whether to show the paywall.
				launcher.launchIfNeededWithOptions(
					PaywallActivityLaunchIfNeededOptions.Builder()
						.setOffering(offering)
						.setRequiredEntitlementIdentifier(entitlementId)
						.setEdgeToEdge(true)
						.build()
				)
			} else {
				launcher.launchWithOptions(
					PaywallActivityLaunchOptions.Builder()
						.setOffering(offering)
						.setEdgeToEdge(true)
						.build()
				)
			}
			// Armed only after the launch call returns without throwing.
			scheduleTimeout(seq)
		} catch (e: Exception) {
			Log.w(TAG, "presentLauncher: launch threw", e)
			// A throwing launch leaves settledSequence unchanged and reports only through the
			// error callback, not through onOutcome.
			pendingOnError?.invoke(e)
		}
	}

    private fun scheduleTimeout(seq: Long) {
        val runnable = Runnable {
            // The watchdog only logs and never settles; it stays silent if a newer launch exists
            // or this one has already settled.
            if (seq == launchSequence && seq != settledSequence) {
                Timber.w("Paywall launch watchdog — no result yet seq=%d", seq)
            }
        }
        timeoutRunnable = runnable
        mainHandler.postDelayed(runnable, 6000L)
    }

    fun cancelTimeout() {
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        timeoutRunnable = null
    }

	private fun settleAlreadyOwned(seq: Long, productId: String?, entitlementId: String) {
		// Guards against settling the same launch twice.
		if (seq != settledSequence) {
			settledSequence = seq
			pendingOnOutcome?.invoke(
				PaywallOutcome.AlreadyOwned(pendingSurfaceKey, productId, entitlementId)
			)
		}
	}

    private fun settleDismissed(seq: Long) {
        if (seq != settledSequence) {
            settledSequence = seq
            Log.d(TAG, "settleDismissed: seq=$seq pendingOnOutcome=$pendingOnOutcome")
            pendingOnOutcome?.invoke(PaywallOutcome.Dismissed(pendingSurfaceKey))
        }
    }

    override fun onActivityResult(result: PaywallResult) {
        // Results carry no sequence of their own, so they are matched to the newest launch: a late
        // result from launch 1 arriving after launch 2 began settles launch 2.
        val seq = launchSequence
        Log.d(
            TAG,
            "onActivityResult: result=$result launchSequence=$seq " +
                "settledSequence=$settledSequence pendingOnOutcome=$pendingOnOutcome instance=${this@PaywallHostFragment}",
        )
        cancelTimeout()

        // A result for a launch that has already been settled is dropped.
        val currentSeq = launchSequence
        // Catches a second result, or a result arriving after AlreadyOwned has already settled the
        // same launch.
        if (currentSeq == settledSequence) {
            Log.w(TAG, "onActivityResult: DROPPED — seq==settledSequence ($currentSeq)")
            return
        }

        when (result) {
            is PaywallResult.Purchased -> {
                settledSequence = currentSeq
                statusRepository?.sync(
					context = requireContext(),
                	customerInfo = result.customerInfo,
                	source = SyncSource.PAYWALL_PURCHASE,
                )
				// Takes the first active entitlement's product, which need not be the required
				// entitlement's; it is null when none is active.
				val purchasedProductId = result.customerInfo.entitlements.active.values.firstOrNull()?.productIdentifier
				pendingOnOutcome?.invoke(PaywallOutcome.Purchased(pendingSurfaceKey, purchasedProductId))
            }
            is PaywallResult.Restored -> {
                settledSequence = currentSeq
                statusRepository?.sync(
					context = requireContext(),
                	customerInfo = result.customerInfo,
                	source = SyncSource.PAYWALL_RESTORE,
                )
                // A restore never reports a product id.
                pendingOnOutcome?.invoke(PaywallOutcome.Restored(pendingSurfaceKey, null))
            }
            is PaywallResult.Cancelled -> settleDismissed(currentSeq)
            is PaywallResult.Error -> {
                // Errors are reported as a dismissal, so pendingOnError is not called for them.
                settleDismissed(currentSeq)
            }
        }
    }

    companion object {
        const val TAG = "RevenueCatSdkPaywallHost"

		/**
		 * Held in the companion, so the state is shared by every host instance; the fields are
		 * volatile so writes are visible across threads.
		 */
		@Volatile var pendingOnOutcome: ((PaywallOutcome) -> Unit)? = null
        @Volatile var pendingOnError: ((Throwable) -> Unit)? = null
        @Volatile var launchSequence = 0L
        @Volatile var settledSequence = 0L
		@Volatile var pendingSurfaceKey: String = ""
		@Volatile var pendingOrigin: LaunchOrigin = LaunchOrigin.MAIN_SURFACE

        /**
         * Returns null when the activity is finishing or destroyed, or when the commit throws;
         * reuse by TAG keeps one host per activity's fragment manager.
         */
        fun getOrAttach(
            activity: FragmentActivity,
        ): PaywallHostFragment? {
            if (activity.isFinishing || activity.isDestroyed) return null
            val fm = activity.supportFragmentManager
            val existing = fm.findFragmentByTag(TAG) as? PaywallHostFragment
            if (existing != null) {
                Log.d(TAG, "getOrAttach: reusing existing instance=$existing")
                return existing
            }
            return try {
                PaywallHostFragment().also { host ->
                    fm.beginTransaction()
                        .add(host, TAG)
                        .commitNow()
                    Log.d(TAG, "getOrAttach: created new instance=$host")
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to attach PaywallHostFragment")
                null
            }
        }
    }
}
