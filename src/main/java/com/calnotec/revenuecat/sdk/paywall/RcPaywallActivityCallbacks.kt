/*
 * Watches activity creation across the app and, when a new activity looks like a RevenueCat
 * paywall by its class name, passes it to RcPaywallSystemBars to apply any pending system-bar
 * setup. Registration with the Application happens at most once per process, guarded by a
 * double-checked flag.
 */
package com.calnotec.revenuecat.sdk.paywall

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calnotec.revenuecat.sdk.paywall.presenter.RcPaywallSystemBars

internal object RcPaywallActivityCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Volatile so that the unsynchronized fast check in registerIfNeeded sees a write made by
     * another thread.
     */
    @Volatile private var registered = false

    fun registerIfNeeded(app: Application) {
        if (registered) return
        synchronized(this) {
            // Checked again under the lock so that two threads that both passed the first check
            // register the callbacks only once.
            if (!registered) {
                app.registerActivityLifecycleCallbacks(this)
                registered = true
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Paywall activities are recognised by their class name only.
        val name = activity.javaClass.name
        // A class named FooPaywallActivity matches the first test; a class named
        // RevenueCatPaywallHost matches only the second, which needs both words.
        val isRevenueCatPaywall =
            name.contains("PaywallActivity", ignoreCase = true) ||
                (name.contains("revenuecat", ignoreCase = true) &&
                    name.contains("Paywall", ignoreCase = true))
        if (!isRevenueCatPaywall) return
        RcPaywallSystemBars.consumePendingAndApply(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
