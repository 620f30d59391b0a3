/*
 * A no-argument task that ends a failed operation on MainActivity. It closes the progress dialog
 * if one is open, then shows a went_wrong alert whose only button is OK.
 */
package app.main.callbacks;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import app.storage.AlertOkListener;
import b4.Intrinsics;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class ErrorDialogTask extends f5.g_2 implements e5.a_2 {
    public final MainActivity activity;

    public ErrorDialogTask(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public Object a() {
        // The field can be null when no progress dialog was ever created, hence the check before
        // dismissing.
        ProgressDialog progressDialog = this.activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Context ctx = this.activity;
        Intrinsics.e(ctx, "ctx");
        String message = ctx.getString(R.string.went_wrong);
        Intrinsics.d(message, "ctx.getString(msg)");
        Intrinsics.e(ctx, "ctx");
        Intrinsics.e(message, "msg");
        AlertOkListener listener = AlertOkListener.INSTANCE;
        Intrinsics.e(ctx, "ctx");
        Intrinsics.e(message, "msg");
        Intrinsics.e(listener, "listener");
        String okLabel = ctx.getString(android.R.string.ok);
        Intrinsics.d(okLabel, "ctx.getString(android.R.string.ok)");
        Intrinsics.e(ctx, "ctx");
        Intrinsics.e(message, "msg");
        Intrinsics.e(okLabel, "btn1");
        Intrinsics.e(listener, "listener1");
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // The alert is not cancelable, so back presses and taps outside leave it open. Only OK,
        // handled by AlertOkListener.INSTANCE, closes it.
        builder.setMessage(message).setCancelable(false).setPositiveButton(okLabel, listener);
        builder.create().show();
        return w4.i_2.a;
    }
}
