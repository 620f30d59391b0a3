/*
 * Holds typed references to the permission bottom sheet's root and its nine children: an allow
 * button, a cancel image, a linear layout, a card, a toggle image, heading and message text, and
 * privacy and terms text. The two inflate overloads turn the layout resource into a view tree and
 * pass it to bind, the one place where children are resolved. bind either returns a binding with
 * all ten fields set or throws before constructing one, so no field is null on an instance it
 * returns.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class BottomSheetPermissionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allowBtn;

  @NonNull
  public final ImageView ivCancelPermission;

  @NonNull
  public final LinearLayout llPrivacyTerms;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView toggle;

  @NonNull
  public final TextView tvDialogHeading;

  @NonNull
  public final TextView tvDialogMsg;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  public BottomSheetPermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allowBtn, @NonNull ImageView ivCancelPermission,
      @NonNull LinearLayout llPrivacyTerms, @NonNull MaterialCardView materialCardView,
      @NonNull androidx.appcompat.widget.AppCompatImageView toggle,
      @NonNull TextView tvDialogHeading, @NonNull TextView tvDialogMsg,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.allowBtn = allowBtn;
    this.ivCancelPermission = ivCancelPermission;
    this.llPrivacyTerms = llPrivacyTerms;
    this.materialCardView = materialCardView;
    this.toggle = toggle;
    this.tvDialogHeading = tvDialogHeading;
    this.tvDialogMsg = tvDialogMsg;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call, so the addView below alone decides attachment. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPermissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Lookups go in the same order as the constructor parameters and stop at the first null. With
    // both tv_privacy and tv_terms missing, only tv_privacy is reported.
    missingId: {
      id = R.id.allowBtn;
      MaterialButton allowBtn = ViewBindings.findChildViewById(rootView, id);
      if (allowBtn == null) {
        break missingId;
      }

      id = R.id.ivCancelPermission;
      ImageView ivCancelPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelPermission == null) {
        break missingId;
      }

      id = R.id.ll_privacy_terms;
      LinearLayout llPrivacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyTerms == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.toggle;
      // The generic lookup casts to the declared type. A view with this id but of an incompatible
      // class fails with ClassCastException, not with the missing-view error.
      androidx.appcompat.widget.AppCompatImageView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_heading;
      TextView tvDialogHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHeading == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      return new BottomSheetPermissionDialogBinding((ConstraintLayout) rootView, allowBtn,
          ivCancelPermission, llPrivacyTerms, materialCardView, toggle, tvDialogHeading,
          tvDialogMsg, tvPrivacy, tvTerms);
    }
    // Reached only through a break, this resolves the id last assigned above. For example, it
    // gives R.id.ll_privacy_terms when allowBtn and ivCancelPermission were found but the linear
    // layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
