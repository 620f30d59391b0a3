package com.calnotec.revenuecat.sdk.paywall.presenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.revenuecat.purchases.ui.revenuecatui.Paywall
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions

@Composable
private fun SheetStylePaywallDialog(
    request: PendingComposePaywall.Request,
    listener: PaywallListener,
    onDismiss: () -> Unit,
) {
    // Back press dismisses the dialog but taps outside do not. Platform default width is off, so
    // the inner box sets the sheet's width.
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
            // The sheet takes 94% of the padded container's width. For example, a 400dp window
            // leaves 376dp after the 12dp side padding, so the sheet is about 353dp wide.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.94f)
                    .fillMaxHeight(0.82f)
                    .clip(RoundedCornerShape(ComposePaywallDialogFragment.sheetCornerRadius))
                    .background(
                        MaterialTheme.colorScheme.surfaceColorAtElevation(6.dp),
                    ),
            ) {
                // The paywall's own dismiss button and the dialog's dismiss request both call the
                // same onDismiss.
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
