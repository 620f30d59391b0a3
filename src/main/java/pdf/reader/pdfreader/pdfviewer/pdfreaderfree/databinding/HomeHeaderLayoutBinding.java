/*
 * Binds the home screen header layout: a ConstraintLayout root containing a second
 * ConstraintLayout, four AppCompatImageView icons and a title TextView. inflate creates the tree
 * and passes it to bind; bind finds each view by id in field order and either returns a full
 * binding or throws, naming the first id it could not find. Callers then use the final fields to
 * change the title or attach click handling to the icons. getRoot returns the same view that bind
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

@SuppressWarnings("all")
public final class HomeHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found as a descendant of the root, so it is a different view from rootView: findChildViewById
   * searches only the root's children and their subtrees, never the root itself. If the layout put
   * this id on the root, bind would throw.
   */
  @NonNull
  public final ConstraintLayout headerLayoutRoot;

  @NonNull
  public final AppCompatImageView homeProBtn;

  @NonNull
  public final AppCompatImageView homeSortBtn;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final AppCompatImageView searchIconIv;

  @NonNull
  public final TextView titleTv;

  /**
   * The four image views share one type, so the positional arguments can be swapped without a
   * compile error; keep the order matching bind.
   */
  public HomeHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayoutRoot, @NonNull AppCompatImageView homeProBtn,
      @NonNull AppCompatImageView homeSortBtn, @NonNull AppCompatImageView menuIcon,
      @NonNull AppCompatImageView searchIconIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.headerLayoutRoot = headerLayoutRoot;
    this.homeProBtn = homeProBtn;
    this.homeSortBtn = homeSortBtn;
    this.menuIcon = menuIcon;
    this.searchIconIv = searchIconIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets layout params follow the parent's type while
    // keeping the root as the returned view.
    View root = inflater.inflate(R.layout.home_header_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and a null parent, addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; for example, if menuIcon is absent the break leaves id at
    // R.id.menuIcon and the message names it, even when later views are missing as well.
    int id;
    missingId: {
      id = R.id.headerLayoutRoot;
      ConstraintLayout headerLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutRoot == null) {
        break missingId;
      }

      id = R.id.homeProBtn;
      AppCompatImageView homeProBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeProBtn == null) {
        break missingId;
      }

      id = R.id.homeSortBtn;
      AppCompatImageView homeSortBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeSortBtn == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.searchIconIv;
      AppCompatImageView searchIconIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIconIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all the
      // children were found.
      return new HomeHeaderLayoutBinding((ConstraintLayout) rootView, headerLayoutRoot, homeProBtn,
          homeSortBtn, menuIcon, searchIconIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
