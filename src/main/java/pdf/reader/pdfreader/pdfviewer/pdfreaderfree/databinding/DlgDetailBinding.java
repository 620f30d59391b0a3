/*
 * Binds the dlg_detail layout, whose root is a ScrollView, to ten TextView fields so callers can
 * reach them without their own ID lookups. The inflate overloads create the tree and delegate to
 * bind, which looks each child up under the root and only then calls the constructor with the root
 * cast to ScrollView. A missing child ends bind with a NullPointerException rather than a partly
 * filled binding.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class DlgDetailBinding implements ViewBinding {
  /**
   * Same object bind received and the one getRoot returns; when the binding is built through bind,
   * the other ten fields hold views found beneath it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView btnAlertDetailsOk;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvFileDate;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTitlePath;

  @NonNull
  public final TextView tvTitleSize;

  /**
   * Unlike bind, the constructor checks nothing, so views passed here directly need not belong to
   * rootView.
   */
  public DlgDetailBinding(@NonNull ScrollView rootView, @NonNull TextView btnAlertDetailsOk,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvFileDate, @NonNull TextView tvFileName,
      @NonNull TextView tvFilePath, @NonNull TextView tvFileSize, @NonNull TextView tvTitleDate,
      @NonNull TextView tvTitleName, @NonNull TextView tvTitlePath,
      @NonNull TextView tvTitleSize) {
    this.rootView = rootView;
    this.btnAlertDetailsOk = btnAlertDetailsOk;
    this.tvDialogTitle = tvDialogTitle;
    this.tvFileDate = tvFileDate;
    this.tvFileName = tvFileName;
    this.tvFilePath = tvFilePath;
    this.tvFileSize = tvFileSize;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
    this.tvTitlePath = tvTitlePath;
    this.tvTitleSize = tvTitleSize;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller places getRoot() into a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here, so it returns the layout's own root for bind. Attaching, if
    // asked for, is done by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Leaving this block by break skips the constructor call, so control reaches the error lines
    // below only when a lookup returned null.
    missingId: {
      id = R.id.btn_alert_details_ok;
      TextView btnAlertDetailsOk = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertDetailsOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_date;
      TextView tvFileDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDate == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_title_path;
      TextView tvTitlePath = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePath == null) {
        break missingId;
      }

      id = R.id.tv_title_size;
      TextView tvTitleSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSize == null) {
        break missingId;
      }

      return new DlgDetailBinding((ScrollView) rootView, btnAlertDetailsOk, tvDialogTitle,
          tvFileDate, tvFileName, tvFilePath, tvFileSize, tvTitleDate, tvTitleName, tvTitlePath,
          tvTitleSize);
    }
    // getResourceName turns the failing id into its full resource name. For instance, if
    // tv_file_size is absent, id was left at R.id.tv_file_size and the exception text ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
