/*
 * Gives typed access to the rename_dialog layout: its root, the title text, the name field with
 * its clear icon and container, a guideline, and the cancel and positive buttons. inflate creates
 * the view tree and passes its root to bind, which finds each child by ID and throws naming the
 * first one that is missing. The stored references are final and point into that single tree.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final AppCompatImageView clearTextBtn;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final ConstraintLayout etLayout;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView positiveBtn;

  /**
   * Assigns the views without validation; bind is the path that guarantees they were found in the
   * same layout.
   */
  public RenameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull AppCompatImageView clearTextBtn,
      @NonNull TextView dialogTitleTv, @NonNull ConstraintLayout etLayout,
      @NonNull AppCompatEditText etName, @NonNull Guideline guideline6,
      @NonNull TextView positiveBtn) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearTextBtn = clearTextBtn;
    this.dialogTitleTv = dialogTitleTv;
    this.etLayout = etLayout;
    this.etName = etName;
    this.guideline6 = guideline6;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout's own root; attaching is done by
    // hand below when asked for, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rename_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a lookup returned null; id then still holds that view's ID
    // for the message below.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clearTextBtn;
      AppCompatImageView clearTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearTextBtn == null) {
        break missingId;
      }

      id = R.id.dialogTitleTv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.et_layout;
      ConstraintLayout etLayout = ViewBindings.findChildViewById(rootView, id);
      if (etLayout == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // The guideline is required like the visible views, so a layout without it makes bind throw.
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout fails with ClassCastException if bind is given a view
      // that is not this layout's root.
      return new RenameDialogBinding((ConstraintLayout) rootView, cancelButton, clearTextBtn,
          dialogTitleTv, etLayout, etName, guideline6, positiveBtn);
    }
    // The resource name, such as one ending in id/et_name, identifies which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
