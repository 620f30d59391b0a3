/*
 * Holds four values fixed at construction for a conversion: a task, the ConvertorVM, a done
 * callback and a progress callback, whose types PdfGeneratedCallback and ProgressCallback
 * implement.
 */
package app.main.callbacks;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.ConvertorVM;

public final class ConvertorArgs {
    public final e5.a_2 converter;
    public final ConvertorVM viewModel;
    public final e5.l_2 onDone;
    public final e5.p_2 onProgress;
    public ConvertorArgs(e5.a_2 converter, ConvertorVM viewModel, e5.l_2 onDone, e5.p_2 onProgress) {
        this.converter = converter;
        this.viewModel = viewModel;
        this.onDone = onDone;
        this.onProgress = onProgress;
    }
}
