/*
 * Exposes the dlg_premium layout's ten required child views as typed fields on one object: three
 * ImageViews, two LinearLayouts, a nested ConstraintLayout and four TextViews. Creation flows from
 * inflate to bind, which searches under the root for each ID in sequence and constructs the
 * binding only after all ten are found. When one is missing, bind throws a NullPointerException
 * naming it, so no instance exists with an unresolved field.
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

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class DlgPremiumBinding implements ViewBinding {
  /**
   * Outer ConstraintLayout of the layout, distinct from containerText, which is a second
   * ConstraintLayout found by ID beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnUpgradeNow;

  @NonNull
  public final ConstraintLayout containerText;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final LinearLayout lPremiumFeatures;

  @NonNull
  public final LinearLayout rlRemoveAds;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvPricing;

  @NonNull
  public final TextView tvRemoveAds;

  public DlgPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnUpgradeNow, @NonNull ConstraintLayout containerText,
      @NonNull ImageView ivBackground, @NonNull ImageView ivMobile,
      @NonNull LinearLayout lPremiumFeatures, @NonNull LinearLayout rlRemoveAds,
      @NonNull TextView tvBottom, @NonNull TextView tvPricing, @NonNull TextView tvRemoveAds) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpgradeNow = btnUpgradeNow;
    this.containerText = containerText;
    this.ivBackground = ivBackground;
    this.ivMobile = ivMobile;
    this.lPremiumFeatures = lPremiumFeatures;
    this.rlRemoveAds = rlRemoveAds;
    this.tvBottom = tvBottom;
    this.tvPricing = tvPricing;
    this.tvRemoveAds = tvRemoveAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it build the root's layout parameters, while attach set to false keeps
    // the return value as the layout root that bind casts. addView then attaches on request, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPremiumBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_now;
      TextView btnUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeNow == null) {
        break missingId;
      }

      id = R.id.container_text;
      // The lookup's result type comes from this variable, so a view of another class under this
      // ID would fail here with a ClassCastException, not with the missing-view error.
      ConstraintLayout containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_mobile;
      ImageView ivMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.l_premium_features;
      LinearLayout lPremiumFeatures = ViewBindings.findChildViewById(rootView, id);
      if (lPremiumFeatures == null) {
        break missingId;
      }

      id = R.id.rl_remove_ads;
      LinearLayout rlRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoveAds == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_pricing;
      TextView tvPricing = ViewBindings.findChildViewById(rootView, id);
      if (tvPricing == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads;
      TextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // ConstraintLayout shows up as a ClassCastException rather than a missing-view error.
      return new DlgPremiumBinding((ConstraintLayout) rootView, btnClose, btnUpgradeNow,
          containerText, ivBackground, ivMobile, lPremiumFeatures, rlRemoveAds, tvBottom, tvPricing,
          tvRemoveAds);
    }
    // id keeps the last ID tried; with tv_pricing absent, for instance, id equals R.id.tv_pricing
    // and that resource's full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
