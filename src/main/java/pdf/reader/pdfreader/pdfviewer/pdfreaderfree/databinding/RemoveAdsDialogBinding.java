/*
 * Holds direct references to the views of the remove_ads_dialog layout, twenty child views plus
 * the root, so dialog code can reach them without repeated lookups. Callers either use one of the
 * inflate methods, which inflates the layout and hands the new root to bind, or call bind on a
 * root inflated elsewhere. bind looks up each child by resource ID in a fixed order and builds the
 * object only when every lookup succeeds; otherwise it throws. All fields are final, so an
 * instance stays tied to the one view tree it was built from.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class RemoveAdsDialogBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind fills it by casting the view it is given to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubscribeNow;

  @NonNull
  public final MaterialButton btnWatchVideo;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final TextView iconTitle1;

  @NonNull
  public final TextView iconTitle2;

  @NonNull
  public final TextView iconTitle3;

  @NonNull
  public final TextView iconTitle4;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout option1;

  @NonNull
  public final ConstraintLayout option2;

  @NonNull
  public final ConstraintLayout option3;

  @NonNull
  public final ConstraintLayout option4;

  @NonNull
  public final ConstraintLayout premiumOptionLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topImage;

  /**
   * Stores the views as given without checking them, so code calling this directly rather than
   * through bind must pass views taken from the same inflated layout.
   */
  public RemoveAdsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubscribeNow, @NonNull MaterialButton btnWatchVideo,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull TextView iconTitle1, @NonNull TextView iconTitle2,
      @NonNull TextView iconTitle3, @NonNull TextView iconTitle4, @NonNull ImageView ivCross,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout option1,
      @NonNull ConstraintLayout option2, @NonNull ConstraintLayout option3,
      @NonNull ConstraintLayout option4, @NonNull ConstraintLayout premiumOptionLayout,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.btnSubscribeNow = btnSubscribeNow;
    this.btnWatchVideo = btnWatchVideo;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.iconTitle1 = iconTitle1;
    this.iconTitle2 = iconTitle2;
    this.iconTitle3 = iconTitle3;
    this.iconTitle4 = iconTitle4;
    this.ivCross = ivCross;
    this.mainLayout = mainLayout;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.premiumOptionLayout = premiumOptionLayout;
    this.subTitle = subTitle;
    this.title = title;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAdsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached; the caller must add getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAdsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent instead of the layout's root, and bind needs the root; passing parent still lets the
    // root's layout parameters be made for that container.
    View root = inflater.inflate(R.layout.remove_ads_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAdsDialogBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block is left early it holds the ID of the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the exception below; lookups run in field order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.btnSubscribeNow;
      MaterialButton btnSubscribeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeNow == null) {
        break missingId;
      }

      id = R.id.btnWatchVideo;
      MaterialButton btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.iconTitle1;
      TextView iconTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle1 == null) {
        break missingId;
      }

      id = R.id.iconTitle2;
      TextView iconTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle2 == null) {
        break missingId;
      }

      id = R.id.iconTitle3;
      TextView iconTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle3 == null) {
        break missingId;
      }

      id = R.id.iconTitle4;
      TextView iconTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle4 == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.option1;
      ConstraintLayout option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      ConstraintLayout option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      ConstraintLayout option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      ConstraintLayout option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.premiumOptionLayout;
      ConstraintLayout premiumOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumOptionLayout == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind accepts
      // only this layout's root, not one of its children.
      return new RemoveAdsDialogBinding((ConstraintLayout) rootView, btnSubscribeNow,
          btnWatchVideo, icon1, icon2, icon3, icon4, iconTitle1, iconTitle2, iconTitle3,
          iconTitle4, ivCross, mainLayout, option1, option2, option3, option4, premiumOptionLayout,
          subTitle, title, topImage);
    }
    // getResourceName turns the integer ID into a readable name of the form package:id/entry, so a
    // missing close icon is reported with a name ending in id/iv_cross.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the promise that every field of a returned binding
    // is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
