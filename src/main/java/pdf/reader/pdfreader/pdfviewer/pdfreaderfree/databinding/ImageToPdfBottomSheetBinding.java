/*
 * Binds the image-to-PDF bottom sheet layout: a ConstraintLayout root holding a title, a file-name
 * field, a password field with a toggle icon and a checkbox-style icon, a clear-text icon, two
 * nested ConstraintLayouts, a Guideline and two MaterialButtons. inflate creates the tree and
 * hands it to bind. bind checks all twelve children by id in a fixed order and either builds the
 * binding or throws for the first missing one. Every field is final, so the references stay tied
 * to the tree bind received and getRoot returns that same root.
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

@SuppressWarnings("all")
public final class ImageToPdfBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final AppCompatImageView clearTextBtn;

  @NonNull
  public final TextView dialogTitleTv;

  /**
   * etLayoutdd and etPasswordLayout are both ConstraintLayouts found below the root, so neither is
   * the root itself; they are distinct views only as long as the layout gives them different ids.
   */
  @NonNull
  public final ConstraintLayout etLayoutdd;

  /**
   * etPassword and fileNameEt are both AppCompatEditText, so code reading a value must use the
   * right field; the types alone do not tell them apart.
   */
  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final ConstraintLayout etPasswordLayout;

  @NonNull
  public final AppCompatEditText fileNameEt;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final AppCompatImageView ivTogglePassword;

  /**
   * passwordCheckBox is an AppCompatImageView, not a CheckBox, so any checked state has to be kept
   * by the calling code.
   */
  @NonNull
  public final AppCompatImageView passwordCheckBox;

  @NonNull
  public final TextView passwordTv;

  @NonNull
  public final MaterialButton positiveBtn;

  /**
   * Thirteen positional arguments with several repeated types: swapping etPassword with
   * fileNameEt, or etLayoutdd with etPasswordLayout, compiles and silently mixes references, so
   * the order must match the call in bind.
   */
  public ImageToPdfBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull AppCompatImageView clearTextBtn,
      @NonNull TextView dialogTitleTv, @NonNull ConstraintLayout etLayoutdd,
      @NonNull AppCompatEditText etPassword, @NonNull ConstraintLayout etPasswordLayout,
      @NonNull AppCompatEditText fileNameEt, @NonNull Guideline guideline6,
      @NonNull AppCompatImageView ivTogglePassword, @NonNull AppCompatImageView passwordCheckBox,
      @NonNull TextView passwordTv, @NonNull MaterialButton positiveBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.clearTextBtn = clearTextBtn;
    this.dialogTitleTv = dialogTitleTv;
    this.etLayoutdd = etLayoutdd;
    this.etPassword = etPassword;
    this.etPasswordLayout = etPasswordLayout;
    this.fileNameEt = fileNameEt;
    this.guideline6 = guideline6;
    this.ivTogglePassword = ivTogglePassword;
    this.passwordCheckBox = passwordCheckBox;
    this.passwordTv = passwordTv;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageToPdfBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes produce no layout params; use the
    // three-argument form when the sheet's container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageToPdfBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off lets the inflater use parent for layout params only; the manual
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.image_to_pdf_bottom_sheet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageToPdfBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id under lookup. For example, if etPassword and passwordTv are both absent, the
    // break at etPassword leaves id at R.id.etPassword and only that id is reported.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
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

      // The lookup order follows the fields, not the visual layout; keep id assignments and null
      // checks paired when adding or removing a view.
      id = R.id.et_layoutdd;
      ConstraintLayout etLayoutdd = ViewBindings.findChildViewById(rootView, id);
      if (etLayoutdd == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      ConstraintLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.fileNameEt;
      AppCompatEditText fileNameEt = ViewBindings.findChildViewById(rootView, id);
      if (fileNameEt == null) {
        break missingId;
      }

      // The Guideline only positions other views, yet it is required like every other field;
      // without it bind throws.
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.ivTogglePassword;
      AppCompatImageView ivTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePassword == null) {
        break missingId;
      }

      id = R.id.passwordCheckBox;
      AppCompatImageView passwordCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckBox == null) {
        break missingId;
      }

      id = R.id.passwordTv;
      TextView passwordTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      MaterialButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ImageToPdfBottomSheetBinding((ConstraintLayout) rootView, cancelBtn, clearTextBtn,
          dialogTitleTv, etLayoutdd, etPassword, etPasswordLayout, fileNameEt, guideline6,
          ivTogglePassword, passwordCheckBox, passwordTv, positiveBtn);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
