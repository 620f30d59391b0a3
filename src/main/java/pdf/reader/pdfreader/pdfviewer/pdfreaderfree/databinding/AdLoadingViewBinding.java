/*
 * View binding for the ad_loading_view layout, exposing its root ConstraintLayout, a
 * CircularProgressIndicator from the Material components library and a title TextView. Every
 * inflation goes through bind, which requires both children and reports the first missing one by
 * resource name in a NullPointerException.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class AdLoadingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressAnimation;

  @NonNull
  public final TextView progressTitle;

  public AdLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progressAnimation, @NonNull TextView progressTitle) {
    this.rootView = rootView;
    this.progressAnimation = progressAnimation;
    this.progressTitle = progressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root because there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view itself is returned; a true attachToParent then needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.ad_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLoadingViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.progress_animation;
      CircularProgressIndicator progressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (progressAnimation == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AdLoadingViewBinding((ConstraintLayout) rootView, progressAnimation, progressTitle);
    }
    // If progress_animation is missing, the title is never looked up, so only the first absent id
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
