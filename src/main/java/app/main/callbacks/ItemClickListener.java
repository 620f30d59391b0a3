/*
 * One click listener class serves three actions chosen by kind. Kind 0 opens a PDF in
 * PDFViewActivity. Kind 1 shows the file's popup menu. Kind 2, set by the dialog constructor,
 * closes a dialog and then runs an exit callback. The two fields hold different types per kind and
 * are cast in onClick, so each kind must be paired with the constructor that stores matching
 * objects.
 */
package app.main.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import b4.Intrinsics;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.viewer.PDFViewActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ItemClickListener(Dialog dialog, e5.a_2 onExitClick) {
        this.kind = 2;
        this.first = dialog;
        this.second = onExitClick;
    }

    public ItemClickListener(MainActivity activity, PdfFile pdfFile, int kind) {
        this.kind = kind;
        this.first = activity;
        this.second = pdfFile;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.first;
                PdfFile file = (PdfFile) this.second;
                Intrinsics.e(mainActivity, "this$0");
                Intrinsics.e(file, "pdfFile");
                Intent intent = new Intent(mainActivity, PDFViewActivity.class);
                // The file travels in the intent under the key pdf_file_key.
                intent.putExtra("pdf_file_key", file);
                mainActivity.startActivity(intent);
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.first;
                PdfFile pdfFile = (PdfFile) this.second;
                Intrinsics.e(mainActivity2, "this$0");
                Intrinsics.d(view, "it");
                int marker = MainActivity.MARKER;
                PopupMenu popup = new PopupMenu(view.getContext(), view, 48);
                popup.getMenuInflater().inflate(R.menu.file_popup_menu, popup.getMenu());
                // FileMenuItemListener receives the clicked view, the file and the activity, so
                // the menu actions apply to the row that opened the menu.
                popup.setOnMenuItemClickListener(new FileMenuItemListener(view, pdfFile, mainActivity2));
                popup.show();
                return;
            default:
                Dialog dialog = (Dialog) this.first;
                e5.a_2 onExitClick = (e5.a_2) this.second;
                Intrinsics.e(onExitClick, "$onExitClick");
                // A null dialog is allowed; the exit callback still runs, and always after the
                // dismissal.
                if (dialog != null) {
                    dialog.dismiss();
                }
                onExitClick.a();
                return;
        }
    }
}
