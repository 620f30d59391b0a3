/*
 * Runs one of three dialog click actions chosen by an integer code: 0 opens a file in the in-app
 * PDF viewer, 1 hands the file to FileActions.openFile, and any other code deletes a PdfFile from
 * disk and from the main activity's list. The first constructor takes the code from the caller,
 * while the second fixes it at 2, so target and file are kept as Object and cast back in each
 * branch.
 */
package app.main.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import app.files.FileActions;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.viewer.PDFViewActivity;

public final class DialogClickAction implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;
    public final Object file;


    public DialogClickAction(Context target, File file, int action) {
        this.action = action;
        this.target = target;
        this.file = file;
    }

    public DialogClickAction(MainActivity target, PdfFile file) {
        this.action = 2;
        this.target = target;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each branch casts target and file to the types its constructor pairs with that code; a
        // mismatched pairing would throw ClassCastException.
        switch (this.action) {
            case 0: {
                Context context = (Context) target;
                File file = (File) this.file;
                try {
                    Uri uri = Uri.fromFile(file);
                    Intent intent = new Intent(context, PDFViewActivity.class);
                    intent.setData(uri);
                    // The VIEW action with the file uri as data tells PDFViewActivity what to
                    // display.
                    intent.setAction("android.intent.action.VIEW");
                    context.startActivity(intent);
                } catch (Throwable e) {
                    // failures while opening the viewer are ignored
                }
                return;
            }
            case 1: {
                Context context = (Context) target;
                File file = (File) this.file;
                FileActions.openFile(context, file);
                return;
            }
            default: {
                MainActivity activity = (MainActivity) target;
                PdfFile fileToDelete = (PdfFile) file;
                try {
                    // When fileToDelete is null, no file is touched and the list removal still
                    // runs.
                    if (fileToDelete != null && !new File(fileToDelete.getPath()).delete()) {
                        // the entry is kept when the file was not deleted
                        return;
                    }
                } catch (Throwable e) {
                    // the entry is kept when deleting failed with an error
                    return;
                }
                // Reached only after delete() returned true or the file was null.
                activity.getPdfFiles().remove(fileToDelete);
                return;
            }
        }
    }
}
