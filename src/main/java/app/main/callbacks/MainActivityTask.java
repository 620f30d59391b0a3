/*
 * A Runnable that bundles three MainActivity jobs chosen by kind. Kind 0 replaces the progress
 * dialog with a fresh non-cancelable one. Kind 1 clears the activity's flag. Any other kind calls
 * onPdfGenerated. PdfGeneratedCallback posts kind 2 to the UI thread.
 */
package app.main.callbacks;

import android.app.ProgressDialog;

import b4.Intrinsics;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class MainActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                int marker = MainActivity.MARKER;
                Intrinsics.e(mainActivity, "this$0");
                ProgressDialog progressDialog = mainActivity.progressDialog;
                // A dialog that is already showing is dismissed first, so replacing the field
                // never leaves an earlier dialog on screen.
                if (progressDialog != null && progressDialog.isShowing()) {
                    ProgressDialog shownDialog = mainActivity.progressDialog;
                    Intrinsics.c(shownDialog);
                    shownDialog.dismiss();
                }
                ProgressDialog newDialog = new ProgressDialog(mainActivity);
                newDialog.setTitle(R.string.processing);
                newDialog.setMessage("Please wait");
                newDialog.setCancelable(false);
                // The new dialog is stored before show(), so other callbacks such as
                // ProgressMessageUpdater and ErrorDialogTask can update or dismiss it.
                mainActivity.progressDialog = newDialog;
                Object result;
                // show() is wrapped so that anything it throws is passed to s6.b_2.c with the text
                // dialog error instead of escaping run().
                try {
                    c0.i_2 companion = w4.e_2.o;
                    newDialog.show();
                    result = w4.i_2.a;
                } catch (Throwable th) {
                    c0.i_2 companion = w4.e_2.o;
                    result = new w4.d_2(th);
                }
                Throwable error = w4.e_2.a(result);
                if (error != null) {
                    s6.b_2.c(error, "dialog error");
                }
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                int marker2 = MainActivity.MARKER;
                Intrinsics.e(mainActivity2, "this$0");
                mainActivity2.flag = false;
                return;
            default:
                MainActivity this$0 = this.activity;
                Intrinsics.e(this$0, "this$0");
                this$0.onPdfGenerated();
                return;
        }
    }
}
