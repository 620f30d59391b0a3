/* Stand-in for purchases-ui's `OriginalTemplatePaywallFooterView`: a frame holding the plain stand-in paywall. */
package com.revenuecat.purchases.ui.revenuecatui.views

import android.content.Context
import android.widget.FrameLayout
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.PaywallStandInView

class OriginalTemplatePaywallFooterView(
    context: Context,
    offering: Offering? = null,
    listener: PaywallListener? = null,
    dismissHandler: (() -> Unit)? = null,
) : FrameLayout(context) {
    init {
        addView(PaywallStandInView(context, offering, listener, dismissHandler))
    }
}
