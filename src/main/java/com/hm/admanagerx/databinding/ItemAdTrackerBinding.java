/*
 * Binds the item_ad_tracker layout, a LinearLayout root with two text views for a tracker's name
 * and details. Both inflate overloads end in bind, which checks tvTrackerDetails before
 * tvTrackerName and throws naming the first id missing, so a returned binding always has both
 * views set.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.admanagerx.R;

public final class ItemAdTrackerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTrackerDetails;

  @NonNull
  public final TextView tvTrackerName;

  public ItemAdTrackerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTrackerDetails,
      @NonNull TextView tvTrackerName) {
    this.rootView = rootView;
    this.tvTrackerDetails = tvTrackerDetails;
    this.tvTrackerName = tvTrackerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView rather than the inflater, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_ad_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdTrackerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id left in `id`.
    int id;
    // tvTrackerDetails is checked first, so if both views are absent the message names
    // tvTrackerDetails.
    missingId: {
      id = R.id.tvTrackerDetails;
      TextView tvTrackerDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackerDetails == null) {
        break missingId;
      }

      id = R.id.tvTrackerName;
      TextView tvTrackerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackerName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAdTrackerBinding((LinearLayout) rootView, tvTrackerDetails, tvTrackerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
