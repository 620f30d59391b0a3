/*
 * A PdfFileAdapter fixed to the li_main row layout that also keeps the MainActivity. MARKER is a
 * constant 0 that ActionClickListener reads.
 */
package app.main.callbacks;

import app.ui.adapter.PdfFileAdapter;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class MainListAdapter extends PdfFileAdapter {
    public static final int MARKER;
    public final MainActivity activity;

    static {
        MARKER = 0;
    }

    public MainListAdapter(MainActivity mainActivity) {
        super(mainActivity, R.layout.li_main);
        this.activity = mainActivity;
    }
}
