/*
 * Binds one row of the language list: a ConstraintLayout root, a tick ImageView and two TextViews.
 * inflate creates the row and passes it to bind; bind takes the root as the container and looks up
 * the other three views by id. A missing child makes bind throw, naming the first absent id. All
 * fields are final, so each binding refers to one row's views.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

@SuppressWarnings("all")
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView englishTickImg;

  @NonNull
  public final TextView englishTitleEnd;

  @NonNull
  public final TextView localTitle;

  public ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView englishTickImg,
      @NonNull TextView englishTitleEnd, @NonNull TextView localTitle) {
    this.rootView = rootView;
    this.container = container;
    this.englishTickImg = englishTickImg;
    this.englishTitleEnd = englishTitleEnd;
    this.localTitle = localTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; a row for a list container should instead be inflated against that
    // parent so its layout params are built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so bind receives the row root; attaching is done by hand below when
    // requested.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before a missing child could be reported.
    missingId: {
      // The root view itself serves as the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.english_tick_img;
      ImageView englishTickImg = ViewBindings.findChildViewById(rootView, id);
      if (englishTickImg == null) {
        break missingId;
      }

      id = R.id.english_title_end;
      TextView englishTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (englishTitleEnd == null) {
        break missingId;
      }

      id = R.id.local_title;
      TextView localTitle = ViewBindings.findChildViewById(rootView, id);
      if (localTitle == null) {
        break missingId;
      }

      return new ItemLanguageBinding((ConstraintLayout) rootView, container, englishTickImg,
          englishTitleEnd, localTitle);
    }
    // id holds the first failing lookup, for example R.id.local_title when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
