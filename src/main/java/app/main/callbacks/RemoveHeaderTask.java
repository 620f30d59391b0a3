/*
 * A no-argument task that removes a stored header view from the activity's lv_all_docs list. Both
 * kinds take the same path, so kind does not change the result.
 */
package app.main.callbacks;

import android.view.View;
import android.widget.ListView;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class RemoveHeaderTask extends f5.g_2 implements e5.a_2 {
    public final int kind;
    public final MainActivity activity;
    public final View header;

    public RemoveHeaderTask(MainActivity activity, View header, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.header = header;
        super(0);
    }

    @Override
    public Object a() {
        switch (this.kind) {
            case 0:
                removeHeaderView2();
                return w4.i_2.a;
            default:
                removeHeaderView2();
                return w4.i_2.a;
        }
    }

    public final void removeHeaderView2() {
        switch (this.kind) {
            case 0:
                ((ListView) this.activity.findViewById(R.id.lv_all_docs)).removeHeaderView(this.header);
                return;
            default:
                ((ListView) this.activity.findViewById(R.id.lv_all_docs)).removeHeaderView(this.header);
                return;
        }
    }
}
