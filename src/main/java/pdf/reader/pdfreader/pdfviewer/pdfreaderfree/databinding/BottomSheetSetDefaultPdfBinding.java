/*
 * Holds typed references to the set-default bottom sheet: its root, a set-default button, header
 * and steps images, not-now, subtitle and title text, and a plain View, viewHandle. inflate builds
 * the tree from the layout resource and hands it to bind. bind resolves all seven children in
 * order and constructs the binding only when none is missing. Otherwise it throws with the missing
 * child's resource name.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class BottomSheetSetDefaultPdfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSetDefault;

  @NonNull
  public final AppCompatImageView ivDefaultAppHeader;

  @NonNull
  public final AppCompatImageView ivDefaultAppSteps;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewHandle;

  public BottomSheetSetDefaultPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSetDefault, @NonNull AppCompatImageView ivDefaultAppHeader,
      @NonNull AppCompatImageView ivDefaultAppSteps, @NonNull TextView tvNotNow,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewHandle) {
    this.rootView = rootView;
    this.btnSetDefault = btnSetDefault;
    this.ivDefaultAppHeader = ivDefaultAppHeader;
    this.ivDefaultAppSteps = ivDefaultAppSteps;
    this.tvNotNow = tvNotNow;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewHandle = viewHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSetDefaultPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSetDefaultPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_set_default_pdf, parent, false);
    // Attaches only after inflation, which ran with attachToParent false. A true flag with a null
    // parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSetDefaultPdfBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Each step records the id before searching, so leaving the block with break keeps the id of
    // the missing child for the message below.
    missingId: {
      id = R.id.btnSetDefault;
      MaterialButton btnSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnSetDefault == null) {
        break missingId;
      }

      id = R.id.ivDefaultAppHeader;
      AppCompatImageView ivDefaultAppHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultAppHeader == null) {
        break missingId;
      }

      id = R.id.ivDefaultAppSteps;
      AppCompatImageView ivDefaultAppSteps = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultAppSteps == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewHandle;
      // viewHandle is typed as a plain View, so any view class with this id satisfies the lookup,
      // and only its absence fails.
      View viewHandle = ViewBindings.findChildViewById(rootView, id);
      if (viewHandle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws.
      return new BottomSheetSetDefaultPdfBinding((ConstraintLayout) rootView, btnSetDefault,
          ivDefaultAppHeader, ivDefaultAppSteps, tvNotNow, tvSubtitle, tvTitle, viewHandle);
    }
    // Example: a layout lacking tvNotNow passes the first three lookups and breaks with id equal
    // to R.id.tvNotNow. The message then carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
