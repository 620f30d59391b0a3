/*
 * View binding for the ad_unified_custom_media layout, holding the same five native ad views as
 * AdNativeExtendedButton120Binding, a body, headline and attribution TextView, a call-to-action
 * Button and a MediaView, but tied to its own layout resource. Each inflate overload ends in bind,
 * which looks the children up by id in a fixed order and only constructs the binding once every
 * one is found. The first missing id is converted to its resource name and thrown in a
 * NullPointerException.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class AdUnifiedCustomMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView tvAdAttribution;

  /**
   * Arguments must follow the field order; the three TextViews share a type, so a swapped pair
   * would compile and misroute text.
   */
  public AdUnifiedCustomMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull TextView tvAdAttribution) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.tvAdAttribution = tvAdAttribution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnifiedCustomMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnifiedCustomMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view rather than the parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ad_unified_custom_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnifiedCustomMediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // A layout that lacks a MediaView with this id fails here, even though the three text and
      // button lookups before it succeeded.
      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.tv_ad_attribution;
      TextView tvAdAttribution = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAttribution == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AdUnifiedCustomMediaBinding((ConstraintLayout) rootView, adBody, adCallToAction,
          adHeadline, adMedia, tvAdAttribution);
    }
    // id holds whichever lookup broke out, so if only tv_ad_attribution is absent the message
    // names tv_ad_attribution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
