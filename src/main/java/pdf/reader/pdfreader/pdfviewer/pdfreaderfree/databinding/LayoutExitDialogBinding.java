/*
 * Wraps the exit-dialog layout so callers reach its eight child views through typed final fields
 * instead of repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already inflated view straight to bind. bind
 * resolves every child before it builds the object, so no instance exists with a child unset. A
 * missing child stops construction with a NullPointerException that names its ID, and the root
 * must be a FrameLayout because bind casts it.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.widget.SmartRatingBar;

public final class LayoutExitDialogBinding implements ViewBinding {
  /**
   * Top view of the layout as it was passed to bind; getRoot returns this same reference.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancelExit;

  @NonNull
  public final TextView btnOkExit;

  @NonNull
  public final ImageView ivRbArrow;

  @NonNull
  public final ImageView ivRbParticles;

  @NonNull
  public final SmartRatingBar rbExit;

  @NonNull
  public final TextView tvExitDesc;

  @NonNull
  public final TextView tvExitTitle;

  @NonNull
  public final TextView tvRbUnderText;

  /**
   * Only stores references and does no lookup or checking, so any views passed here are accepted
   * as they are.
   */
  public LayoutExitDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancelExit,
      @NonNull TextView btnOkExit, @NonNull ImageView ivRbArrow, @NonNull ImageView ivRbParticles,
      @NonNull SmartRatingBar rbExit, @NonNull TextView tvExitDesc, @NonNull TextView tvExitTitle,
      @NonNull TextView tvRbUnderText) {
    this.rootView = rootView;
    this.btnCancelExit = btnCancelExit;
    this.btnOkExit = btnOkExit;
    this.ivRbArrow = ivRbArrow;
    this.ivRbParticles = ivRbParticles;
    this.rbExit = rbExit;
    this.tvExitDesc = tvExitDesc;
    this.tvExitTitle = tvExitTitle;
    this.tvRbUnderText = tvRbUnderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the returned view, so bind receives the layout's own top view
    // rather than parent, while parent still supplies layout params; attaching is then done by
    // hand. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.layout_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExitDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, so when several children are missing, the
      // one reported is the alphabetically first, not the first in the layout.
      id = R.id.btn_cancel_exit;
      TextView btnCancelExit = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExit == null) {
        break missingId;
      }

      id = R.id.btn_ok_exit;
      TextView btnOkExit = ViewBindings.findChildViewById(rootView, id);
      if (btnOkExit == null) {
        break missingId;
      }

      id = R.id.iv_rb_arrow;
      ImageView ivRbArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRbArrow == null) {
        break missingId;
      }

      id = R.id.iv_rb_particles;
      ImageView ivRbParticles = ViewBindings.findChildViewById(rootView, id);
      if (ivRbParticles == null) {
        break missingId;
      }

      id = R.id.rb_exit;
      SmartRatingBar rbExit = ViewBindings.findChildViewById(rootView, id);
      if (rbExit == null) {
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

      id = R.id.tv_rb_under_text;
      TextView tvRbUnderText = ViewBindings.findChildViewById(rootView, id);
      if (tvRbUnderText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new LayoutExitDialogBinding((FrameLayout) rootView, btnCancelExit, btnOkExit, ivRbArrow,
          ivRbParticles, rbExit, tvExitDesc, tvExitTitle, tvRbUnderText);
    }
    // id still holds the ID whose lookup failed, and getResourceName gives it in package:id/name
    // form, so a missing tv_exit_title is reported with a name ending in id/tv_exit_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
