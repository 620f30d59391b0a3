/*
 * Binds the views of the ac_splash layout through view binding rather than data binding, giving
 * the root ConstraintLayout, its child views and a nested ActivityLocalizationBinding for the
 * included language layout. Both inflate overloads end in bind, which looks up each required child
 * by id in a fixed order and constructs the binding only when every lookup succeeds. The first id
 * that cannot be found is turned into its resource name and reported in a NullPointerException, so
 * a layout edit that drops or renames one of these views fails at bind time rather than later.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class AcSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivSplashIcon;

  /**
   * A nested binding rather than a view, whose own bind checks the children of the included
   * layout.
   */
  @NonNull
  public final ActivityLocalizationBinding languageLayout;

  @NonNull
  public final ConstraintLayout mainCL;

  @NonNull
  public final LottieAnimationView pbLoading;

  @NonNull
  public final ConstraintLayout splashLayout;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDetail;

  public AcSplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivSplashIcon, @NonNull ActivityLocalizationBinding languageLayout,
      @NonNull ConstraintLayout mainCL, @NonNull LottieAnimationView pbLoading,
      @NonNull ConstraintLayout splashLayout, @NonNull TextView tvAppName,
      @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivSplashIcon = ivSplashIcon;
    this.languageLayout = languageLayout;
    this.mainCL = mainCL;
    this.pbLoading = pbLoading;
    this.splashLayout = splashLayout;
    this.tvAppName = tvAppName;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view itself rather than the parent, while
    // a non-null parent still supplies its layout parameters; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.ac_splash, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_splash_icon;
      ImageView ivSplashIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashIcon == null) {
        break missingId;
      }

      id = R.id.languageLayout;
      View languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }
      // The included view is bound before the remaining lookups, so a child missing inside it
      // throws from ActivityLocalizationBinding.bind before mainCL and the later ids are checked.
      ActivityLocalizationBinding binding___languageLayout = ActivityLocalizationBinding.bind(languageLayout);

      id = R.id.mainCL;
      ConstraintLayout mainCL = ViewBindings.findChildViewById(rootView, id);
      if (mainCL == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      LottieAnimationView pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.splashLayout;
      ConstraintLayout splashLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new AcSplashBinding((ConstraintLayout) rootView, flAd, ivSplashIcon,
          binding___languageLayout, mainCL, pbLoading, splashLayout, tvAppName, tvDetail);
    }
    // id still holds the lookup that failed: if pb_loading is missing, fl_ad through mainCL have
    // already passed and the message names pb_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
