/*
 * Holds typed references to the views of the ad_unified_splash_yandex layout, so ad code can fill
 * them without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands the root to bind, or by calling bind directly on a root they
 * already inflated. bind resolves fourteen child ids in a fixed order. It either returns a binding
 * with every final field set or throws, naming the first id it could not find.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.admanagerx.R;
import com.hm.admanagerx.utility.YandexRatingView;
import com.yandex.mobile.ads.nativeads.MediaView;

public final class AdUnifiedSplashYandexBinding implements ViewBinding {
  /**
   * The layout's root, the same object bind received, cast to ConstraintLayout; bind throws
   * ClassCastException if the layout's root has another type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button callToAction;

  @NonNull
  public final TextView domain;

  @NonNull
  public final ImageView favicon;

  @NonNull
  public final AppCompatImageView feedback;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as the ad SDK's MediaView rather than a plain View, so the layout must declare that
   * class or a subclass under this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MediaView media;

  @NonNull
  public final TextView price;

  /**
   * Uses the module's own rating view class; like every field here it is required by bind, so a
   * layout variant without it cannot be bound at all.
   */
  @NonNull
  public final YandexRatingView rating;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView sponsored;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warning;

  /**
   * Stores the given views as they are, without null checks; bind is the path that guarantees each
   * argument is non-null before calling this.
   */
  public AdUnifiedSplashYandexBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull TextView body, @NonNull Button callToAction, @NonNull TextView domain,
      @NonNull ImageView favicon, @NonNull AppCompatImageView feedback, @NonNull ImageView icon,
      @NonNull MediaView media, @NonNull TextView price, @NonNull YandexRatingView rating,
      @NonNull TextView reviewCount, @NonNull TextView sponsored, @NonNull TextView title,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.age = age;
    this.body = body;
    this.callToAction = callToAction;
    this.domain = domain;
    this.favicon = favicon;
    this.feedback = feedback;
    this.icon = icon;
    this.media = media;
    this.price = price;
    this.rating = rating;
    this.reviewCount = reviewCount;
    this.sponsored = sponsored;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnifiedSplashYandexBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params have no container to be resolved against
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnifiedSplashYandexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false and attaching is done below by addView, so the
    // parent still supplies layout params during inflation; attachToParent true requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.ad_unified_splash_yandex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnifiedSplashYandexBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id left in `id`.
    int id;
    // Each step stores its id before searching, and a null result breaks out of this block with
    // that id still set, so the code after the block reports exactly the first missing view.
    // Example: if body and warning are both absent, the lookups stop at body and the message names
    // body, not warning.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.callToAction;
      Button callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.favicon;
      ImageView favicon = ViewBindings.findChildViewById(rootView, id);
      if (favicon == null) {
        break missingId;
      }

      id = R.id.feedback;
      AppCompatImageView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media;
      MediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rating;
      YandexRatingView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.reviewCount;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.sponsored;
      TextView sponsored = ViewBindings.findChildViewById(rootView, id);
      if (sponsored == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast is the one step here not
      // guarded by a null check.
      return new AdUnifiedSplashYandexBinding((ConstraintLayout) rootView, age, body, callToAction,
          domain, favicon, feedback, icon, media, price, rating, reviewCount, sponsored, title,
          warning);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name such as one ending in id/age.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
