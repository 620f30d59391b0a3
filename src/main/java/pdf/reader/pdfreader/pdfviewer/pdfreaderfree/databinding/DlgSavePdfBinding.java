/*
 * Gives typed access to the dlg_save_pdf layout, a FrameLayout root holding an EditText and three
 * TextViews. inflate creates the tree and passes its root to bind, which finds the four children
 * by ID in turn and then builds the binding. If it cannot find a child, bind throws a
 * NullPointerException that names the first one missing.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class DlgSavePdfBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancelSaveDialog;

  @NonNull
  public final TextView btnOkSaveDialog;

  /**
   * Bound as EditText rather than TextView, so the view under this ID needs to be an EditText or a
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final EditText etFileNameSaveDialog;

  @NonNull
  public final TextView tvTitleSaveDialog;

  public DlgSavePdfBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancelSaveDialog,
      @NonNull TextView btnOkSaveDialog, @NonNull EditText etFileNameSaveDialog,
      @NonNull TextView tvTitleSaveDialog) {
    this.rootView = rootView;
    this.btnCancelSaveDialog = btnCancelSaveDialog;
    this.btnOkSaveDialog = btnOkSaveDialog;
    this.etFileNameSaveDialog = etFileNameSaveDialog;
    this.tvTitleSaveDialog = tvTitleSaveDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSavePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned binding's root stays free-standing until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSavePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the FrameLayout root rather than parent because attach is false; parent, when given,
    // only shapes layout parameters here. addView below requires parent to be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_save_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSavePdfBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_cancel_save_dialog;
      TextView btnCancelSaveDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSaveDialog == null) {
        break missingId;
      }

      id = R.id.btn_ok_save_dialog;
      TextView btnOkSaveDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSaveDialog == null) {
        break missingId;
      }

      id = R.id.et_file_name_save_dialog;
      EditText etFileNameSaveDialog = ViewBindings.findChildViewById(rootView, id);
      if (etFileNameSaveDialog == null) {
        break missingId;
      }

      id = R.id.tv_title_save_dialog;
      TextView tvTitleSaveDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSaveDialog == null) {
        break missingId;
      }

      return new DlgSavePdfBinding((FrameLayout) rootView, btnCancelSaveDialog, btnOkSaveDialog,
          etFileNameSaveDialog, tvTitleSaveDialog);
    }
    // Because id is reassigned before each lookup, it names the failing view; a missing
    // et_file_name_save_dialog leaves id at R.id.et_file_name_save_dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
