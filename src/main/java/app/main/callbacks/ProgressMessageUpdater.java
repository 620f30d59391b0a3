/*
 * A Runnable that writes the conversion count into MainActivity's progress dialog;
 * ProgressCallback posts it on the UI thread.
 */
package app.main.callbacks;

import android.app.ProgressDialog;

import b4.Intrinsics;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class ProgressMessageUpdater implements Runnable {
    public final MainActivity activity;
    public final int done;
    public final int total;

    public ProgressMessageUpdater(MainActivity mainActivity, int done, int total) {
        this.activity = mainActivity;
        this.done = done;
        this.total = total;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        int done = this.done;
        int total = this.total;
        Intrinsics.e(mainActivity, "this$0");
        ProgressDialog progressDialog = mainActivity.progressDialog;
        // With no dialog the update is dropped. For done 3 and total 10 the message reads
        // "Converting... 3 of 10".
        if (progressDialog != null) {
            progressDialog.setMessage("Converting... " + done + " of " + total);
        }
    }
}
