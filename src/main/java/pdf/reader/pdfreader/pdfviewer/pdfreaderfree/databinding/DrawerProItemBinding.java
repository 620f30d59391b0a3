/*
 * Binds the drawer_pro_item layout, rooted in a MaterialCardView, to ten child views: four
 * AppCompatImageViews, three TextViews, a Guideline, a ConstraintLayout and a second
 * MaterialCardView. inflate produces the tree and hands it to bind, which resolves the children
 * one by one and calls the constructor only when none is missing. Otherwise bind throws a
 * NullPointerException naming the first absent ID. getRoot then returns the outer card that bind
 * received.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class DrawerProItemBinding implements ViewBinding {
  /**
   * Outer card passed to bind; removeNowBtn is a separate MaterialCardView located beneath it by
   * ID.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final TextView descTv;

  /**
   * Guideline is a View, so bind resolves and requires it like the visible children; if its ID is
   * missing from the layout, bind fails the same way.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView nextBtnTv;

  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final MaterialCardView removeNowBtn;

  @NonNull
  public final AppCompatImageView themeImg1;

  @NonNull
  public final AppCompatImageView themeImg2;

  @NonNull
  public final AppCompatImageView themeImg3;

  @NonNull
  public final TextView titleTv;

  public DrawerProItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull TextView descTv, @NonNull Guideline guideline,
      @NonNull TextView nextBtnTv, @NonNull ConstraintLayout parentCl,
      @NonNull MaterialCardView removeNowBtn, @NonNull AppCompatImageView themeImg1,
      @NonNull AppCompatImageView themeImg2, @NonNull AppCompatImageView themeImg3,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.descTv = descTv;
    this.guideline = guideline;
    this.nextBtnTv = nextBtnTv;
    this.parentCl = parentCl;
    this.removeNowBtn = removeNowBtn;
    this.themeImg1 = themeImg1;
    this.themeImg2 = themeImg2;
    this.themeImg3 = themeImg3;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerProItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached and without
    // parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerProItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the card root, not parent, comes back for bind to cast. addView runs
    // only when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_pro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerProItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.arrowIv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.nextBtnTv;
      TextView nextBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnTv == null) {
        break missingId;
      }

      id = R.id.parentCl;
      ConstraintLayout parentCl = ViewBindings.findChildViewById(rootView, id);
      if (parentCl == null) {
        break missingId;
      }

      id = R.id.removeNowBtn;
      MaterialCardView removeNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeNowBtn == null) {
        break missingId;
      }

      id = R.id.themeImg1;
      AppCompatImageView themeImg1 = ViewBindings.findChildViewById(rootView, id);
      if (themeImg1 == null) {
        break missingId;
      }

      id = R.id.themeImg2;
      AppCompatImageView themeImg2 = ViewBindings.findChildViewById(rootView, id);
      if (themeImg2 == null) {
        break missingId;
      }

      id = R.id.themeImg3;
      AppCompatImageView themeImg3 = ViewBindings.findChildViewById(rootView, id);
      if (themeImg3 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is cast to MaterialCardView only at this point, so a root of another type throws
      // a ClassCastException even after all ten children were found.
      return new DrawerProItemBinding((MaterialCardView) rootView, arrowIv, descTv, guideline,
          nextBtnTv, parentCl, removeNowBtn, themeImg1, themeImg2, themeImg3, titleTv);
    }
    // Each lookup first stores its ID in id, so after a break id names the failure; a missing
    // themeImg2, say, leaves id at R.id.themeImg2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
