/*
 * Callback for a finished PDF generation. It closes the progress dialog and, for a non-null file,
 * posts PdfCreatedTask and then the onPdfGenerated step to the UI thread.
 */
package app.main.callbacks;

import android.app.ProgressDialog;

import java.io.File;

import b4.Intrinsics;
import tasks.PdfCreatedTask;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class PdfGeneratedCallback extends f5.g_2 implements e5.l_2 {
    public final MainActivity activity;

    public PdfGeneratedCallback(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object f(Object value) {
        File file = (File) value;
        s6.b_2.a(Intrinsics.k("pdfGenerationSuccess ", file == null ? null : file.getPath()));
        ProgressDialog progressDialog = this.activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A null file means there is no result, so only the dialog is closed.
        if (file != null) {
            MainActivity mainActivity = this.activity;
            s6.b_2.a(Intrinsics.k("PDF file created ", file.getPath()));
            // Both tasks are posted in this order, so PdfCreatedTask runs before onPdfGenerated on
            // the main thread.
            mainActivity.runOnUiThread(new PdfCreatedTask(mainActivity, file));
            mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 2));
        }
        return w4.i_2.a;
    }
}
