/*
 * Binds the native_ad_001 layout, whose root is a CardView, to typed fields for the ad body,
 * call-to-action button, headline, icon, a column container and a sponsored label. inflate builds
 * the view tree and passes the root to bind. bind looks up five children by id and takes the card
 * itself from the root rather than from a lookup. A returned binding has every field set;
 * otherwise bind throws naming the first missing id.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hm.admanagerx.R;

public final class NativeAd001Binding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Typed as ShapeableImageView, so the view under ad_icon must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView adIcon;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final CardView cardMain;

  @NonNull
  public final LinearLayout n02Col;

  @NonNull
  public final TextView sponsored;

  public NativeAd001Binding(@NonNull CardView rootView, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ShapeableImageView adIcon, @NonNull CardView cardMain, @NonNull LinearLayout n02Col,
      @NonNull TextView sponsored) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.cardMain = cardMain;
    this.n02Col = n02Col;
    this.sponsored = sponsored;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAd001Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAd001Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, never by the inflater, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.native_ad_001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAd001Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id left in `id`.
    int id;
    // Lookups run in field order, with each id stored before its search. Example: if ad_headline
    // and sponsored are both missing, ad_body and ad_call_to_action are found, then the exception
    // names ad_headline.
    missingId: {
      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ShapeableImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      // The card is the root itself, so no lookup or null check is needed; if the root is not a
      // CardView this cast throws ClassCastException before n02_col and sponsored are checked.
      CardView cardMain = (CardView) rootView;

      id = R.id.n02_col;
      LinearLayout n02Col = ViewBindings.findChildViewById(rootView, id);
      if (n02Col == null) {
        break missingId;
      }

      id = R.id.sponsored;
      TextView sponsored = ViewBindings.findChildViewById(rootView, id);
      if (sponsored == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView and cardMain receive the same
      // CardView.
      return new NativeAd001Binding((CardView) rootView, adBody, adCallToAction, adHeadline, adIcon,
          cardMain, n02Col, sponsored);
    }
    // Resolves the failing id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
