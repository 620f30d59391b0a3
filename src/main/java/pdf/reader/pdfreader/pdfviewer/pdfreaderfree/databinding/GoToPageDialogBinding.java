/*
 * Binds the go-to-page dialog layout: a ConstraintLayout root with a title TextView, an edit field
 * wrapped in its own ConstraintLayout, a Guideline and two MaterialButtons. inflate creates the
 * view tree and passes it to bind, which resolves each child by id and builds the binding only if
 * all six are present. A missing child stops bind with a NullPointerException naming its id. The
 * fields are final references into one tree, so getRoot and every field always belong to the same
 * inflated layout.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

@SuppressWarnings("all")
public final class GoToPageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final ConstraintLayout etLayout;

  @NonNull
  public final AppCompatEditText etName;

  /**
   * Even a Guideline, which only positions other views, is required; a layout without guideline6
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final MaterialButton positiveBtn;

  /**
   * Arguments are positional; cancelBtn and positiveBtn share a type, so swapping them compiles
   * and silently mixes the buttons.
   */
  public GoToPageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull TextView dialogTitleTv,
      @NonNull ConstraintLayout etLayout, @NonNull AppCompatEditText etName,
      @NonNull Guideline guideline6, @NonNull MaterialButton positiveBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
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
  public static GoToPageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved into layout params; use
    // the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoToPageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; adding to parent is done by hand so bind receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.go_to_page_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoToPageDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up; the labeled block's breaks jump past the
    // return with this id still set.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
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

      // findChildViewById is generic, so a view with this id but an unrelated type fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      MaterialButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new GoToPageDialogBinding((ConstraintLayout) rootView, cancelBtn, dialogTitleTv,
          etLayout, etName, guideline6, positiveBtn);
    }
    // Resolves the failing int id to its resource name, such as package:id/et_name, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
