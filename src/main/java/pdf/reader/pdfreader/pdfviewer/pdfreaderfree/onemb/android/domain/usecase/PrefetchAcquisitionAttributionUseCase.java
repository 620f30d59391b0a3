/*
 * Declares a single no-argument, non-suspending invoke method that returns nothing.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase;

public interface PrefetchAcquisitionAttributionUseCase {
    void invoke();
}
