/*
 * A dialog button listener that does nothing, shared through one static instance. An AlertDialog
 * still closes when such a button is pressed.
 */
package app.main.callbacks;

import android.content.DialogInterface;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogClickListener instance = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int marker = MainActivity.MARKER;
    }
}
