/*
 * Handles the three actions of a file's popup menu in the main list. Delete asks for consent in a
 * dialog whose delete button runs DialogClickAction. Details shows a dialog with the file's name,
 * path, size and age. Share passes the file to ShareUtils. The view that opened the menu, the file
 * and the activity are captured at construction, as ItemClickListener does when it builds the
 * menu. Every branch returns true, marking the click consumed, including unknown items and a null
 * file.
 */
package app.main.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import b4.Intrinsics;
import utils.ShareUtils;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class FileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final View view;
    public final PdfFile pdfFile;
    public final MainActivity activity;

    public FileMenuItemListener(View view, PdfFile pdfFile, MainActivity activity) {
        this.view = view;
        this.pdfFile = pdfFile;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        View view = this.view;
        PdfFile pdfFile = this.pdfFile;
        MainActivity mainActivity = this.activity;
        int marker = MainActivity.MARKER;
        Intrinsics.e(view, "$v");
        Intrinsics.e(mainActivity, "this$0");
        // The context comes from the clicked view, not the activity field. Deletion goes ahead
        // only when that context is a MainActivity.
        Context context = view.getContext();
        switch (menuItem.getItemId()) {
            case R.id.pdf_delete_menu:
                // A null file skips the item silently; the menu still reports the click as
                // handled.
                if ((context instanceof MainActivity) && pdfFile != null) {
                    DialogClickAction listener = new DialogClickAction(mainActivity, pdfFile);
                    Intrinsics.e(mainActivity, "ctx");
                    Intrinsics.e(listener, "listener1");
                    String title = mainActivity.getString(R.string.delete_file);
                    Intrinsics.d(title, "ctx.getString(title)");
                    String message = mainActivity.getString(R.string.delete_consent);
                    Intrinsics.d(message, "ctx.getString(msg)");
                    String deleteLabel = mainActivity.getString(R.string.delete);
                    Intrinsics.d(deleteLabel, "ctx.getString(btn1)");
                    String cancelLabel = mainActivity.getString(R.string.cancel);
                    Intrinsics.e(mainActivity, "ctx");
                    Intrinsics.e(title, "title");
                    Intrinsics.e(message, "msg");
                    Intrinsics.e(deleteLabel, "btn1");
                    Intrinsics.e(listener, "listener1");
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    builder.setTitle(title);
                    // Not cancelable, so the dialog closes only through a button. The delete
                    // button runs DialogClickAction.
                    builder.setMessage(message).setCancelable(false).setPositiveButton(deleteLabel, listener);
                    // A cancel button is added only when a label is present. It uses the
                    // do-nothing listener, so pressing it just closes the dialog.
                    if (cancelLabel != null) {
                        builder.setNegativeButton(cancelLabel, EmptyDialogClickListener.instance);
                    }
                    builder.create().show();
                }
                break;
            case R.id.pdf_detail_menu:
                if (pdfFile != null) {
                    // The layout is inflated without a parent because the dialog supplies the
                    // container through setView.
                    View inflate = LayoutInflater.from(mainActivity).inflate(R.layout.dlg_detail, null);
                    ((TextView) inflate.findViewById(R.id.tv_file_name)).setText(pdfFile.getName());
                    ((TextView) inflate.findViewById(R.id.tv_file_path)).setText(pdfFile.getPath());
                    TextView sizeView = (TextView) inflate.findViewById(R.id.tv_file_size);
                    Long size = pdfFile.getSize();
                    String sizeText = null;
                    // A missing size leaves sizeText null, so the size field shows empty.
                    if (size != null) {
                        long bytes = size.longValue();
                        // Values below 1024 print as whole bytes, so 512 gives "512 B"; negative
                        // values also land here.
                        if (bytes < 1024) {
                            sizeText = bytes + " B";
                        } else {
                            // Index of the unit in " KMGTPE", one step per 2^10
                            int groupIndex = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
                            // For example, 1536 bytes has its top bit at position 10, so
                            // groupIndex = 10 / 10 = 1, the divisor is 2^10 = 1024, and the text
                            // is "1.5 KB". Likewise, 5,000,000 has its top bit at 22, giving
                            // groupIndex 2 and "4.8 MB". The largest long reaches index 6, the
                            // last unit letter. String.format uses the default locale, so the
                            // decimal separator may be a comma.
                            sizeText = String.format("%.1f %sB", Arrays.copyOf(new Object[]{Double.valueOf(((double) bytes) / (1L << (groupIndex * 10))), Character.valueOf(" KMGTPE".charAt(groupIndex))}, 2));
                            Intrinsics.d(sizeText, "java.lang.String.format(format, *args)");
                        }
                    }
                    sizeView.setText(sizeText);
                    TextView dateView = (TextView) inflate.findViewById(R.id.tv_file_date);
                    Number createdDate = pdfFile.getCreatedDate();
                    // Shows the creation time relative to now at the 60000 ms resolution, so the
                    // finest step is one minute, e.g. "5 minutes ago". A file with no date leaves
                    // the field empty.
                    dateView.setText(createdDate == null ? null : DateUtils.getRelativeTimeSpanString(createdDate.longValue(), System.currentTimeMillis(), 60000));
                    Intrinsics.e(mainActivity, "context");
                    Integer titleRes = R.string.details;
                    String message = null;
                    // Resource ids of zero or below count as absent. The title id is positive, so
                    // the title is used. The message id is 0, so message stays null and the dialog
                    // shows only the title, the detail view and OK.
                    if (!(titleRes != null && titleRes.intValue() > 0)) {
                        titleRes = null;
                    }
                    String title = titleRes == null ? null : mainActivity.getString(titleRes.intValue());
                    Number messageRes = 0;
                    if (!(messageRes != null && messageRes.intValue() > 0)) {
                        messageRes = null;
                    }
                    if (messageRes != null) {
                        message = mainActivity.getString(messageRes.intValue());
                    }
                    Intrinsics.e(mainActivity, "context");
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setView(inflate);
                    // A null listener on the OK button still closes the dialog, since an
                    // AlertDialog dismisses on any button press.
                    builder.setPositiveButton(mainActivity.getString(android.R.string.ok), null);
                    Dialog alertDialog = builder.create();
                    Intrinsics.d(alertDialog, "alertDialog.create()");
                    alertDialog.show();
                    break;
                }
                break;
            case R.id.pdf_share_menu:
                if (pdfFile != null) {
                    String path = pdfFile.getPath();
                    // A file without a path returns early without sharing, with the same true
                    // result as the other branches.
                    if (path != null) {
                        ShareUtils.shareFile(mainActivity, new File(path));
                        break;
                    } else {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
