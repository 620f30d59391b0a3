/*
 * Binds the home header shown while items are selected: a ConstraintLayout root with an inner
 * ConstraintLayout, back, delete and select-all icons, and a TextView for the selection text. The
 * path is the same as for the other bindings here: inflate creates the tree and bind resolves
 * every child by id. bind either returns the object with all five children set or throws for the
 * first id it misses. All references are final, so one binding always points at one inflated tree.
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
public final class HomeHeaderSelectLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView deleteBtn;

  /**
   * Looked up among the root's descendants, so it is a separate view from rootView; if this id sat
   * on the root itself, bind would fail.
   */
  @NonNull
  public final ConstraintLayout headerLayoutSelectRoot;

  @NonNull
  public final AppCompatImageView selectAllBtn;

  @NonNull
  public final TextView selectedTv;

  /**
   * backIcon, deleteBtn and selectAllBtn have the same type, so a wrong argument order compiles;
   * the order must follow the one used in bind.
   */
  public HomeHeaderSelectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView deleteBtn,
      @NonNull ConstraintLayout headerLayoutSelectRoot, @NonNull AppCompatImageView selectAllBtn,
      @NonNull TextView selectedTv) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.deleteBtn = deleteBtn;
    this.headerLayoutSelectRoot = headerLayoutSelectRoot;
    this.selectAllBtn = selectAllBtn;
    this.selectedTv = selectedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; layout_ attributes on the root are
    // then not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so bind always gets the inflated root; attaching is done separately by
    // hand.
    View root = inflater.inflate(R.layout.home_header_select_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderSelectLayoutBinding bind(@NonNull View rootView) {
    // After any break, id holds the first id whose lookup returned null, which the message below
    // reports.
    int id;
    missingId: {
      id = R.id.backIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      AppCompatImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.headerLayoutSelectRoot;
      ConstraintLayout headerLayoutSelectRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutSelectRoot == null) {
        break missingId;
      }

      id = R.id.selectAllBtn;
      AppCompatImageView selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.selectedTv;
      TextView selectedTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedTv == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException even
      // though every child was found.
      return new HomeHeaderSelectLayoutBinding((ConstraintLayout) rootView, backIcon, deleteBtn,
          headerLayoutSelectRoot, selectAllBtn, selectedTv);
    }
    // Converts the numeric id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
