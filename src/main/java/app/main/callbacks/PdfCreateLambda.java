/*
 * Acts as a one-argument Kotlin function called with a file name. It posts a MainActivityTask with
 * code 0 to the UI thread and then asks the activity's ConvertorVM to build the PDF, handing it
 * callbacks for progress, completion and errors.
 */
package app.main.callbacks;

import android.net.Uri;

import app.util.Logger;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.ConvertorVM;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

// Receives the entered file name and starts creating a PDF from the non-null uris.
public final class PdfCreateLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final MainActivity activity;
    public final ArrayList<Uri> uris;

    public PdfCreateLambda(MainActivity activity, ArrayList<Uri> uris) {
        // super(1) declares the lambda's arity as one argument.
        super(1);
        this.activity = activity;
        this.uris = uris;
    }

    @Override
    public Unit invoke(String fileName) {
        Logger.log("entered file name " + fileName);
        // A new list is built, so the captured uris list is left unchanged.
        ArrayList<Uri> nonNullUris = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri != null) {
                nonNullUris.add(uri);
            }
        }
        activity.runOnUiThread(new MainActivityTask(activity, 0));
        Logger.log("createAndShowProgressDialog");
        ((ConvertorVM) activity.viewModelDelegate.getValue()).createPDF(fileName, nonNullUris,
                new ProgressCallback(activity), new PdfGeneratedCallback(activity), new ErrorDialogTask(activity));
        return Unit.INSTANCE;
    }
}
