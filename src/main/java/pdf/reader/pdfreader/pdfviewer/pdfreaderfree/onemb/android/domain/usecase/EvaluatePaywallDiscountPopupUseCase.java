/*
 * Suspending checks on whether a discount popup should appear when a paywall at a given
 * IapEntryPoint is dismissed, along with a call that records each dismissal check.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.iap.IapEntryPoint;

public interface EvaluatePaywallDiscountPopupUseCase {
    @Nullable
    public abstract Object recordDismissCheck(@NotNull
    IapEntryPoint entryPoint, @NotNull
    kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    
    /**
     * The caller passes premium status in directly, and the answer comes back as a Boolean through
     * the continuation.
     */
    @Nullable
    public abstract Object shouldShowOnDismiss(@NotNull
    IapEntryPoint entryPoint, boolean isPremium, @NotNull
    kotlin.coroutines.Continuation<? super java.lang.Boolean> continuation);
}
