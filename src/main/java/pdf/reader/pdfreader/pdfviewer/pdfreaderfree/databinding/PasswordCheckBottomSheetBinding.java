/*
 * Exposes the views of the password_check_bottom_sheet layout as typed final fields, with the same
 * members and lookup order as PasswordBottomSheetBinding but a different layout resource. inflate
 * creates the layout and passes its root to bind. bind looks up eight children by id and
 * constructs the binding only if none is missing; otherwise it throws NullPointerException naming
 * the missing id. getRoot hands back the root ConstraintLayout.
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

/**
 * Fields are fixed at bind time, so views later removed from or replaced in the tree are not
 * reflected here.
 */
public final class PasswordCheckBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final TextView dialogSubTitleTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final ConstraintLayout etLayout;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final AppCompatImageView ivTogglePassword;

  @NonNull
  public final MaterialButton positiveBtn;

  /**
   * This constructor is public, but only bind checks each view, so calling it directly skips those
   * checks.
   */
  public PasswordCheckBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull TextView dialogSubTitleTv,
      @NonNull TextView dialogTitleTv, @NonNull ConstraintLayout etLayout,
      @NonNull AppCompatEditText etPassword, @NonNull Guideline guideline6,
      @NonNull AppCompatImageView ivTogglePassword, @NonNull MaterialButton positiveBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogSubTitleTv = dialogSubTitleTv;
    this.dialogTitleTv = dialogTitleTv;
    this.etLayout = etLayout;
    this.etPassword = etPassword;
    this.guideline6 = guideline6;
    this.ivTogglePassword = ivTogglePassword;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordCheckBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordCheckBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here and uses parent only for layout params. The manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.password_check_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordCheckBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup exit with id set to that lookup's id. If etPassword
    // is missing after the first four lookups succeed, id is R.id.etPassword at the throw, and the
    // later lookups are never tried.
    missingId: {
      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialogSubTitleTv;
      TextView dialogSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubTitleTv == null) {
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

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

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

      id = R.id.positiveBtn;
      MaterialButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new PasswordCheckBottomSheetBinding((ConstraintLayout) rootView, cancelBtn,
          dialogSubTitleTv, dialogTitleTv, etLayout, etPassword, guideline6, ivTogglePassword,
          positiveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
