/*
 * Binds the print_processing_dialog layout, exposing an image, a ProgressBar and four TextViews as
 * final fields. inflate builds the view tree from the layout and passes its root to bind. bind
 * finds six children by id and either constructs the binding or throws, naming the first id not
 * found. Nothing else is stored, so the instance stays tied to the view tree it was bound to.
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

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class PrintProcessingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final ProgressBar linearProgressBar;

  @NonNull
  public final TextView pageTrackTv;

  @NonNull
  public final TextView progressTrackTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Takes the views as given; only bind ensures each argument is present.
   */
  public PrintProcessingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull ProgressBar linearProgressBar,
      @NonNull TextView pageTrackTv, @NonNull TextView progressTrackTv,
      @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.linearProgressBar = linearProgressBar;
    this.pageTrackTv = pageTrackTv;
    this.progressTrackTv = progressTrackTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintProcessingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; with no parent, the root's layout_ attributes get no params object
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintProcessingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attachment happens in one place below. parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.print_processing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintProcessingDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in field order, and the first null jumps to the throw with id still naming that
    // view. For example, a missing pageTrackTv leaves progressTrackTv, subTitleTv and titleTv
    // unchecked.
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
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

      id = R.id.progressTrackTv;
      TextView progressTrackTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTrackTv == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      return new PrintProcessingDialogBinding((ConstraintLayout) rootView, appCompatImageView2,
          linearProgressBar, pageTrackTv, progressTrackTv, subTitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
