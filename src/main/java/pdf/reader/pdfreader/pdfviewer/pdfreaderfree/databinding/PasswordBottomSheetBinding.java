/*
 * Gives typed access to the views of the password_bottom_sheet layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads build the layout from a LayoutInflater
 * and pass its root to bind. bind resolves eight child views by id and builds an instance only
 * when all of them are found; otherwise it throws. The instance holds nothing beyond those final
 * view references, and getRoot returns the ConstraintLayout root so the caller can attach it to a
 * window or parent.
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

public final class PasswordBottomSheetBinding implements ViewBinding {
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
   * Stores the references as given without checking them, so the non-null guarantee comes only
   * from bind, which calls this after every lookup has succeeded.
   */
  public PasswordBottomSheetBinding(@NonNull ConstraintLayout rootView,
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
  public static PasswordBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so its layout_
    // attributes are dropped until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while false keeps the root
    // detached. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.password_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block past the return. For example, if cancelBtn and
    // dialogSubTitleTv are found but dialogTitleTv is not, id still holds R.id.dialogTitleTv when
    // control reaches the throw.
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

      // The id here is et_layout while the field is etLayout, so a failure message shows
      // et_layout.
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

      // rootView must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even when every child exists.
      return new PasswordBottomSheetBinding((ConstraintLayout) rootView, cancelBtn,
          dialogSubTitleTv, dialogTitleTv, etLayout, etPassword, guideline6, ivTogglePassword,
          positiveBtn);
    }
    // getResourceName yields a package:type/entry string, so the message names the id rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
