/*
 * Binds the protect_unprotect_dialog layout, offering its image, cancel button, a
 * LinearProgressIndicator, a ProgressBar, one nested ConstraintLayout and three TextViews as typed
 * fields. inflate creates the layout and hands its root to bind, which looks up eight children by
 * id and fails on the first one missing. parentLayout is not a child lookup but the root itself,
 * so parentLayout and rootView refer to the same object, and changes made through either affect
 * the same view.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class ProtectUnprotectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearProgressIndicator linearIndeterminateProgressBar;

  @NonNull
  public final ProgressBar linearProgressBar;

  @NonNull
  public final TextView pageTrackTv;

  @NonNull
  public final ConstraintLayout parentChildLayout;

  /**
   * The same object as rootView, set from the root in bind rather than found among its children.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView progressTrackTv;

  @NonNull
  public final TextView titleTv;

  /**
   * bind passes the same root for rootView and parentLayout; direct callers get no such check.
   */
  public ProtectUnprotectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull MaterialButton cancelButton,
      @NonNull LinearProgressIndicator linearIndeterminateProgressBar,
      @NonNull ProgressBar linearProgressBar, @NonNull TextView pageTrackTv,
      @NonNull ConstraintLayout parentChildLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView progressTrackTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.cancelButton = cancelButton;
    this.linearIndeterminateProgressBar = linearIndeterminateProgressBar;
    this.linearProgressBar = linearProgressBar;
    this.pageTrackTv = pageTrackTv;
    this.parentChildLayout = parentChildLayout;
    this.parentLayout = parentLayout;
    this.progressTrackTv = progressTrackTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtectUnprotectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so callers must add or set it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtectUnprotectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. A true attachToParent with a null parent fails
    // at addView with NullPointerException.
    View root = inflater.inflate(R.layout.protect_unprotect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtectUnprotectDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks here with id set to the missing view's id. For example, a null
    // linearIndeterminateProgressBar means linearProgressBar and every later lookup are skipped.
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.linearIndeterminateProgressBar;
      LinearProgressIndicator linearIndeterminateProgressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (linearIndeterminateProgressBar == null) {
        break missingId;
      }

      id = R.id.linearProgressBar;
      ProgressBar linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.pageTrackTv;
      TextView pageTrackTv = ViewBindings.findChildViewById(rootView, id);
      if (pageTrackTv == null) {
        break missingId;
      }

      id = R.id.parentChildLayout;
      ConstraintLayout parentChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentChildLayout == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so it sits between the checks without
      // touching id; a failure after this still reports the later view's id.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.progressTrackTv;
      TextView progressTrackTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTrackTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. Both casts of rootView throw
      // ClassCastException if the layout root is not a ConstraintLayout, and the cast above runs
      // first.
      return new ProtectUnprotectDialogBinding((ConstraintLayout) rootView, appCompatImageView2,
          cancelButton, linearIndeterminateProgressBar, linearProgressBar, pageTrackTv,
          parentChildLayout, parentLayout, progressTrackTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
