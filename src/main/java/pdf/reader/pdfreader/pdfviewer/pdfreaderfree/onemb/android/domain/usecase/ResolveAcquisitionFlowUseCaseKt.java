/*
 * Holds one public, non-null string constant named TAG for other code to share.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase;

import org.jetbrains.annotations.NotNull;

public final class ResolveAcquisitionFlowUseCaseKt {
    @NotNull
    public static final String TAG = "AcquisitionFlow";
}
