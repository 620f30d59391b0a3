/*
 * Binds the second exit-dialog layout, which has a confirm button, a rating bar, three texts and a
 * FrameLayout slot, to typed fields under a FrameLayout root. The inflate overloads inflate the
 * layout and hand the result to bind, which is the only place children are found. bind fills all
 * six children or none: the first null lookup skips construction and raises a NullPointerException
 * with that child's resource name.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.widget.SmartRatingBar;

public final class NewExitDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnOkExit;

  /**
   * A FrameLayout child distinct from the FrameLayout root; both types are required, the root by
   * the cast in bind and this one by its lookup.
   */
  @NonNull
  public final FrameLayout flAdLayout;

  @NonNull
  public final SmartRatingBar rbExit;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvExitDesc;

  @NonNull
  public final TextView tvExitTitle;

  /**
   * Parameter order matches the field order, and the five TextView-or-FrameLayout neighbours are
   * positional, so swapping two of the same type would still compile.
   */
  public NewExitDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView btnOkExit,
      @NonNull FrameLayout flAdLayout, @NonNull SmartRatingBar rbExit, @NonNull TextView tvExit,
      @NonNull TextView tvExitDesc, @NonNull TextView tvExitTitle) {
    this.rootView = rootView;
    this.btnOkExit = btnOkExit;
    this.flAdLayout = flAdLayout;
    this.rbExit = rbExit;
    this.tvExit = tvExit;
    this.tvExitDesc = tvExitDesc;
    this.tvExitTitle = tvExitTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout's own top view; a true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.new_exit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewExitDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order is alphabetical by field name, so with several children absent, btn_ok_exit
      // is reported before any of the others.
      id = R.id.btn_ok_exit;
      TextView btnOkExit = ViewBindings.findChildViewById(rootView, id);
      if (btnOkExit == null) {
        break missingId;
      }

      id = R.id.fl_ad_layout;
      FrameLayout flAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (flAdLayout == null) {
        break missingId;
      }

      id = R.id.rb_exit;
      SmartRatingBar rbExit = ViewBindings.findChildViewById(rootView, id);
      if (rbExit == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_exit_desc;
      TextView tvExitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExitDesc == null) {
        break missingId;
      }

      id = R.id.tv_exit_title;
      TextView tvExitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExitTitle == null) {
        break missingId;
      }

      // Runs only when all six lookups have returned views; rootView must be a FrameLayout or the
      // cast throws.
      return new NewExitDialogLayoutBinding((FrameLayout) rootView, btnOkExit, flAdLayout, rbExit,
          tvExit, tvExitDesc, tvExitTitle);
    }
    // Converts the failing id to its package:id/name form, so a missing rb_exit yields a message
    // ending in id/rb_exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
