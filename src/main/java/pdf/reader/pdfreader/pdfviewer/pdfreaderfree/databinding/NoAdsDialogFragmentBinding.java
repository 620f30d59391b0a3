/*
 * Binds the remove-ads dialog layout, a ConstraintLayout root holding twenty-four required
 * children, to typed final fields. Callers inflate through one of the two inflate overloads, which
 * hand the inflated root to bind, or call bind on a view they already have. bind looks up each
 * child under the root in alphabetical order of field name and constructs the object only once
 * every lookup succeeds. The first lookup that returns null abandons construction and throws a
 * NullPointerException carrying that view's resource name. The root must be a ConstraintLayout,
 * since it is cast without a check.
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

import com.google.android.material.button.MaterialButton;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class NoAdsDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * One of four ConstraintLayout children; each is looked up separately, so all four must exist
   * with these IDs even if nested inside one another.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDeals;

  @NonNull
  public final ConstraintLayout clLifetime;

  /**
   * clWeekly and clLifetime each come with a details, price and remove-ad TextView, found under
   * the tvWeekly* and tvLifetime* IDs.
   */
  @NonNull
  public final ConstraintLayout clWeekly;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNoAds;

  @NonNull
  public final ImageView ivNoAdsStars;

  @NonNull
  public final ImageView ivNoDealBg;

  @NonNull
  public final ImageView leftBlur;

  /**
   * The container is required alongside tvPrivacy and tvTerms, which are looked up on their own,
   * so removing the container from the layout breaks bind even if the two texts remain.
   */
  @NonNull
  public final LinearLayout llPrivacyTerms;

  @NonNull
  public final ImageView rightBlur;

  @NonNull
  public final TextView tvBestDeal;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvLifetimeDetails;

  @NonNull
  public final TextView tvLifetimePrice;

  @NonNull
  public final TextView tvLifetimeRemoveAd;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRemoveAds;

  @NonNull
  public final TextView tvRemoveAdsDetails;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvWeeklyDetails;

  @NonNull
  public final TextView tvWeeklyPrice;

  @NonNull
  public final TextView tvWeeklyRemoveAd;

  /**
   * All twenty-four children plus the root are passed positionally, and fifteen of them share the
   * TextView type, so a swapped pair of arguments compiles and silently binds the wrong views.
   */
  public NoAdsDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clDeals, @NonNull ConstraintLayout clLifetime,
      @NonNull ConstraintLayout clWeekly, @NonNull ImageView ivClose, @NonNull ImageView ivNoAds,
      @NonNull ImageView ivNoAdsStars, @NonNull ImageView ivNoDealBg, @NonNull ImageView leftBlur,
      @NonNull LinearLayout llPrivacyTerms, @NonNull ImageView rightBlur,
      @NonNull TextView tvBestDeal, @NonNull TextView tvDetails,
      @NonNull TextView tvLifetimeDetails, @NonNull TextView tvLifetimePrice,
      @NonNull TextView tvLifetimeRemoveAd, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRemoveAds, @NonNull TextView tvRemoveAdsDetails,
      @NonNull TextView tvTerms, @NonNull TextView tvWeeklyDetails, @NonNull TextView tvWeeklyPrice,
      @NonNull TextView tvWeeklyRemoveAd) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clContent = clContent;
    this.clDeals = clDeals;
    this.clLifetime = clLifetime;
    this.clWeekly = clWeekly;
    this.ivClose = ivClose;
    this.ivNoAds = ivNoAds;
    this.ivNoAdsStars = ivNoAdsStars;
    this.ivNoDealBg = ivNoDealBg;
    this.leftBlur = leftBlur;
    this.llPrivacyTerms = llPrivacyTerms;
    this.rightBlur = rightBlur;
    this.tvBestDeal = tvBestDeal;
    this.tvDetails = tvDetails;
    this.tvLifetimeDetails = tvLifetimeDetails;
    this.tvLifetimePrice = tvLifetimePrice;
    this.tvLifetimeRemoveAd = tvLifetimeRemoveAd;
    this.tvPrivacy = tvPrivacy;
    this.tvRemoveAds = tvRemoveAds;
    this.tvRemoveAdsDetails = tvRemoveAdsDetails;
    this.tvTerms = tvTerms;
    this.tvWeeklyDetails = tvWeeklyDetails;
    this.tvWeeklyPrice = tvWeeklyPrice;
    this.tvWeeklyRemoveAd = tvWeeklyRemoveAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAdsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root receives no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAdsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's own root, which bind then casts;
    // attaching, if requested, happens afterwards through addView, which throws when parent is
    // null.
    View root = inflater.inflate(R.layout.no_ads_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAdsDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order is alphabetical by field name, not layout order, so with several IDs missing, the
      // reported one is the alphabetically first, for instance btn_next ahead of tv_terms.
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_deals;
      ConstraintLayout clDeals = ViewBindings.findChildViewById(rootView, id);
      if (clDeals == null) {
        break missingId;
      }

      id = R.id.cl_lifetime;
      ConstraintLayout clLifetime = ViewBindings.findChildViewById(rootView, id);
      if (clLifetime == null) {
        break missingId;
      }

      id = R.id.cl_weekly;
      ConstraintLayout clWeekly = ViewBindings.findChildViewById(rootView, id);
      if (clWeekly == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_no_ads;
      ImageView ivNoAds = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAds == null) {
        break missingId;
      }

      id = R.id.iv_no_ads_stars;
      ImageView ivNoAdsStars = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAdsStars == null) {
        break missingId;
      }

      id = R.id.iv_no_deal_bg;
      ImageView ivNoDealBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDealBg == null) {
        break missingId;
      }

      // This resource ID is written leftBlur, not in underscore form, and rightBlur below matches
      // it; renaming either in the layout requires the same change here.
      id = R.id.leftBlur;
      ImageView leftBlur = ViewBindings.findChildViewById(rootView, id);
      if (leftBlur == null) {
        break missingId;
      }

      id = R.id.ll_privacy_terms;
      LinearLayout llPrivacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyTerms == null) {
        break missingId;
      }

      id = R.id.rightBlur;
      ImageView rightBlur = ViewBindings.findChildViewById(rootView, id);
      if (rightBlur == null) {
        break missingId;
      }

      id = R.id.tv_best_deal;
      TextView tvBestDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvBestDeal == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_lifetime_details;
      TextView tvLifetimeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimeDetails == null) {
        break missingId;
      }

      id = R.id.tv_lifetime_price;
      TextView tvLifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimePrice == null) {
        break missingId;
      }

      id = R.id.tv_lifetime_remove_ad;
      TextView tvLifetimeRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimeRemoveAd == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads;
      TextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads_details;
      TextView tvRemoveAdsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAdsDetails == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_weekly_details;
      TextView tvWeeklyDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyDetails == null) {
        break missingId;
      }

      id = R.id.tv_weekly_price;
      TextView tvWeeklyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyPrice == null) {
        break missingId;
      }

      id = R.id.tv_weekly_remove_ad;
      TextView tvWeeklyRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyRemoveAd == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups return views; the unchecked cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new NoAdsDialogFragmentBinding((ConstraintLayout) rootView, btnNext, clContent,
          clDeals, clLifetime, clWeekly, ivClose, ivNoAds, ivNoAdsStars, ivNoDealBg, leftBlur,
          llPrivacyTerms, rightBlur, tvBestDeal, tvDetails, tvLifetimeDetails, tvLifetimePrice,
          tvLifetimeRemoveAd, tvPrivacy, tvRemoveAds, tvRemoveAdsDetails, tvTerms, tvWeeklyDetails,
          tvWeeklyPrice, tvWeeklyRemoveAd);
    }
    // id holds the last ID tried, which is the one that failed; getResourceName turns it into
    // package:id/name form, so a missing tv_weekly_price is reported with a name ending in
    // id/tv_weekly_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
