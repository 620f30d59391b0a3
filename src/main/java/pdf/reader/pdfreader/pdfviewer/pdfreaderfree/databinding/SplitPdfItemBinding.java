/*
 * Binds the split_pdf_item layout, whose root is a MaterialCardView holding a progress bar and two
 * images. inflate builds the layout and passes its root to bind; bind finds the three children by
 * ID, throwing for the first one missing, and reuses the root card as mainCL. rootView and mainCL
 * therefore always refer to the same object in a binding built by bind.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class SplitPdfItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final ImageView ivPage;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final MaterialCardView mainCL;

  public SplitPdfItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ProgressBar circularProgressBar, @NonNull ImageView ivPage,
      @NonNull ImageView ivSelection, @NonNull MaterialCardView mainCL) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.ivPage = ivPage;
    this.ivSelection = ivSelection;
    this.mainCL = mainCL;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitPdfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitPdfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the card itself comes back for bind; attaching is done by hand and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.split_pdf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitPdfItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run progress bar, page image, selection image, so the first of these missing is
      // the one named in the error.
      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_page;
      ImageView ivPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPage == null) {
        break missingId;
      }

      id = R.id.iv_selection;
      ImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      // The card is both the root and the mainCL view.
      MaterialCardView mainCL = (MaterialCardView) rootView;

      // Both card arguments are the same cast of rootView; a root that is not a MaterialCardView
      // throws ClassCastException before anything is built.
      return new SplitPdfItemBinding((MaterialCardView) rootView, circularProgressBar, ivPage,
          ivSelection, mainCL);
    }
    // id holds the ID of the failed lookup here, since it is reassigned only right before each
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
