/*
 * Receives a done count and a total count and posts a ProgressMessageUpdater to the UI thread,
 * since Android views must be changed there.
 */
package app.main.callbacks;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class ProgressCallback extends f5.g_2 implements e5.p_2 {
    public final MainActivity activity;

    public ProgressCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
        super(2);
    }

    @Override
    public Object e(Object first, Object second) {
        // Both arguments arrive as Number and are narrowed to int.
        int done = ((Number) first).intValue();
        int total = ((Number) second).intValue();
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new ProgressMessageUpdater(mainActivity, done, total));
        return w4.i_2.a;
    }
}
