/*
 * Holds typed references to the detail bottom sheet's root ConstraintLayout, its card, its OK
 * button and nine text views, among them the name, size, storage path, last-modified and title
 * fields. inflate reads the layout resource and delegates to bind, and bind can also wrap a tree
 * built elsewhere. Lookups run one at a time in constructor order. The binding is built only after
 * all eleven children are found, so every public field is non-null once an instance exists.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class BottomSheetDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView detailLayout;

  @NonNull
  public final TextView lastModifiedTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView storagePathTv;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the given views as they are and checks none of them. Going through bind is what
   * guarantees each argument is present.
   */
  public BottomSheetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView detailLayout, @NonNull TextView lastModifiedTv,
      @NonNull TextView nameTv, @NonNull MaterialButton okBtn, @NonNull TextView sizeTv,
      @NonNull TextView storagePathTv, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.lastModifiedTv = lastModifiedTv;
    this.nameTv = nameTv;
    this.okBtn = okBtn;
    this.sizeTv = sizeTv;
    this.storagePathTv = storagePathTv;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only to derive layout params for the root. Attaching
    // is left to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Every lookup assigns id first, so a break from any of the eleven checks leaves id pointing
    // at the view that was absent. Checking stops at the first miss.
    missingId: {
      id = R.id.detailLayout;
      MaterialCardView detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.lastModifiedTv;
      TextView lastModifiedTv = ViewBindings.findChildViewById(rootView, id);
      if (lastModifiedTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.okBtn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.sizeTv;
      TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.storagePathTv;
      TextView storagePathTv = ViewBindings.findChildViewById(rootView, id);
      if (storagePathTv == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one. A different
      // root type fails here with ClassCastException.
      return new BottomSheetDetailBinding((ConstraintLayout) rootView, detailLayout,
          lastModifiedTv, nameTv, okBtn, sizeTv, storagePathTv, textView6, textView7, textView8,
          textView9, titleTv);
    }
    // Example: if the first nine views resolve but textView9 is missing, the block is left with id
    // equal to R.id.textView9. Its resource name is looked up and ends the NullPointerException
    // message, and titleTv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
