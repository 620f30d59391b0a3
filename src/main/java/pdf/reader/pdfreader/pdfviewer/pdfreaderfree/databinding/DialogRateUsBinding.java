/*
 * Gives typed access to the seven required views of the dialog_rate_us layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind, which
 * resolves each child by ID and then calls the constructor. bind also works on a tree inflated by
 * other means. A caller gets either a binding with every field set or a NullPointerException
 * naming the first absent view, and getRoot returns the exact view that bind was given.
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

import com.google.android.material.button.MaterialButton;
import com.willy.ratingbar.ScaleRatingBar;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class DialogRateUsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout there; a layout whose root is of another
   * type fails that cast with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final AppCompatImageView emojiIv;

  @NonNull
  public final MaterialButton rateFeedbackBtn;

  @NonNull
  public final ScaleRatingBar scaleRatingBar;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView titleTv;

  public DialogRateUsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelBtn,
      @NonNull AppCompatImageView emojiIv, @NonNull MaterialButton rateFeedbackBtn,
      @NonNull ScaleRatingBar scaleRatingBar, @NonNull TextView subTitleTv,
      @NonNull TextView textView4, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.emojiIv = emojiIv;
    this.rateFeedbackBtn = rateFeedbackBtn;
    this.scaleRatingBar = scaleRatingBar;
    this.subTitleTv = subTitleTv;
    this.textView4 = textView4;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no parent-derived layout parameters
    // and the caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true: inflating with attach on would return
    // the parent instead of the layout root, and bind's cast would then fail. A non-null parent
    // still supplies layout parameters, and it must not be null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.emojiIv;
      AppCompatImageView emojiIv = ViewBindings.findChildViewById(rootView, id);
      if (emojiIv == null) {
        break missingId;
      }

      id = R.id.rateFeedbackBtn;
      MaterialButton rateFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.scaleRatingBar;
      ScaleRatingBar scaleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleRatingBar == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogRateUsBinding((ConstraintLayout) rootView, cancelBtn, emojiIv,
          rateFeedbackBtn, scaleRatingBar, subTitleTv, textView4, titleTv);
    }
    // Each step sets id before its lookup, so after a break id is the one that failed; with
    // emojiIv absent, id is R.id.emojiIv and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
