/*
 * Holds typed references to the delete bottom sheet's root, its cancel and delete buttons, and its
 * heading and message text. Both inflate overloads build the view tree from the layout resource
 * and pass it to bind, which can also be called on an existing tree. bind finds every child before
 * it constructs the binding, so a returned instance never holds a null view. If a child is
 * missing, bind throws and names the first missing id.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class BottomSheetDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final TextView tvDialogHeading;

  @NonNull
  public final TextView tvDialogMsg;

  public BottomSheetDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton deleteBtn,
      @NonNull TextView tvDialogHeading, @NonNull TextView tvDialogMsg) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteBtn = deleteBtn;
    this.tvDialogHeading = tvDialogHeading;
    this.tvDialogMsg = tvDialogMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_delete, parent, false);
    // The inflate call above never attaches, so attaching happens only here. Passing true with a
    // null parent makes this addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDeleteBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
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

      return new BottomSheetDeleteBinding((ConstraintLayout) rootView, cancelButton, deleteBtn,
          tvDialogHeading, tvDialogMsg);
    }
    // Converts the failing id to its full resource name. For example, if cancelButton is found but
    // deleteBtn is not, id still holds R.id.deleteBtn and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
