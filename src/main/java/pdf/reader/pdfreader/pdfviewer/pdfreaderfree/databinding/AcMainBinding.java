/*
 * Holds typed references to the views of the ac_main layout for the data binding library, and
 * offers static factories that inflate that layout or bind an already inflated view to it. Each
 * view reference is a final field set once by the constructor, after the binding component, root
 * view and local field count have been handed to ViewDataBinding. The three non-deprecated
 * factories fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which are the only members that name R.layout.ac_main and call into ViewDataBinding.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

/**
 * Being abstract, this type cannot be instantiated itself, so callers obtain instances through the
 * static inflate and bind factories.
 */
public abstract class AcMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adLoadingLayoutViewer;

  @NonNull
  public final TextView btnAllowPermission;

  @NonNull
  public final ConstraintLayout containerNoFiles;

  @NonNull
  public final ImageButton fabCreate;

  @NonNull
  public final FrameLayout flAdContainerViewerTop;

  @NonNull
  public final ImageView ivNoFile;

  @NonNull
  public final RelativeLayout lLoading;

  @NonNull
  public final ListView lvAllDocs;

  @NonNull
  public final ProgressBar pbLoadingAd;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView tvAllowDesc;

  @NonNull
  public final TextView tvLoadingMsg;

  @NonNull
  public final TextView tvNoFilesFound;

  @NonNull
  public final TextView tvShowing;

  /**
   * The view arguments come in the same alphabetical order as the fields, so reordering two views
   * of the same type, such as the five TextViews, would still compile but point the fields at the
   * wrong widgets.
   */
  public AcMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adLoadingLayoutViewer, TextView btnAllowPermission,
      ConstraintLayout containerNoFiles, ImageButton fabCreate, FrameLayout flAdContainerViewerTop,
      ImageView ivNoFile, RelativeLayout lLoading, ListView lvAllDocs, ProgressBar pbLoadingAd,
      ProgressBar progressBar2, TextView tvAllowDesc, TextView tvLoadingMsg,
      TextView tvNoFilesFound, TextView tvShowing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLoadingLayoutViewer = adLoadingLayoutViewer;
    this.btnAllowPermission = btnAllowPermission;
    this.containerNoFiles = containerNoFiles;
    this.fabCreate = fabCreate;
    this.flAdContainerViewerTop = flAdContainerViewerTop;
    this.ivNoFile = ivNoFile;
    this.lLoading = lLoading;
    this.lvAllDocs = lvAllDocs;
    this.pbLoadingAd = pbLoadingAd;
    this.progressBar2 = progressBar2;
    this.tvAllowDesc = tvAllowDesc;
    this.tvLoadingMsg = tvLoadingMsg;
    this.tvNoFilesFound = tvNoFilesFound;
    this.tvShowing = tvShowing;
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component so callers never pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AcMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged next to the layout id, so they behave as
    // they do in LayoutInflater.inflate.
    return ViewDataBinding.<AcMainBinding>inflateInternal(inflater, R.layout.ac_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<AcMainBinding>inflateInternal(inflater, R.layout.ac_main, null, false, component);
  }

  @Deprecated
  public static AcMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base class lookup against the ac_main
    // layout id.
    return (AcMainBinding)bind(component, view, R.layout.ac_main);
  }
}
