/*
 * Holds typed references to the views of the ac_pdf_viewer layout, including a PDFView from the
 * barteksc PDF viewer library, and supplies static factories that inflate that layout or bind an
 * existing view to it. The constructor hands the binding component, root and local field count to
 * ViewDataBinding before it sets each final view field once. The non-deprecated factories add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which are the
 * only places that reference R.layout.ac_pdf_viewer.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public abstract class AcPdfViewerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adLoadingLayoutViewer;

  @NonNull
  public final ImageButton btnPrint;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ConstraintLayout clPdfOptions;

  @NonNull
  public final FrameLayout flAdContainerViewerTop;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbLoadingAd;

  @NonNull
  public final PDFView pdfView;

  /**
   * The field type is CheckBox, so its state is read and changed through isChecked and setChecked,
   * and the same holds for switchScrollMode.
   */
  @NonNull
  public final CheckBox switchDarkMode;

  @NonNull
  public final CheckBox switchScrollMode;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvShowing;

  /**
   * Typed as a plain View, so only generic View operations such as visibility are available
   * without a cast.
   */
  @NonNull
  public final View vDivider;

  /**
   * The argument order matches the field order, so swapping same-typed neighbours such as btnPrint
   * and btnShare, or the two ProgressBars, would compile and silently misassign them.
   */
  public AcPdfViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adLoadingLayoutViewer, ImageButton btnPrint, ImageButton btnShare,
      ConstraintLayout clPdfOptions, FrameLayout flAdContainerViewerTop, ProgressBar pbLoading,
      ProgressBar pbLoadingAd, PDFView pdfView, CheckBox switchDarkMode, CheckBox switchScrollMode,
      TextView tvError, TextView tvShowing, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLoadingLayoutViewer = adLoadingLayoutViewer;
    this.btnPrint = btnPrint;
    this.btnShare = btnShare;
    this.clPdfOptions = clPdfOptions;
    this.flAdContainerViewerTop = flAdContainerViewerTop;
    this.pbLoading = pbLoading;
    this.pbLoadingAd = pbLoadingAd;
    this.pdfView = pdfView;
    this.switchDarkMode = switchDarkMode;
    this.switchScrollMode = switchScrollMode;
    this.tvError = tvError;
    this.tvShowing = tvShowing;
    this.vDivider = vDivider;
  }

  @NonNull
  public static AcPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AcPdfViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal with the layout id and keep their usual
    // LayoutInflater meaning.
    return ViewDataBinding.<AcPdfViewerBinding>inflateInternal(inflater, R.layout.ac_pdf_viewer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AcPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the returned binding's root stays detached until the caller
    // adds it.
    return ViewDataBinding.<AcPdfViewerBinding>inflateInternal(inflater, R.layout.ac_pdf_viewer, null, false, component);
  }

  @Deprecated
  public static AcPdfViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class result for the ac_pdf_viewer layout id to this binding type.
    return (AcPdfViewerBinding)bind(component, view, R.layout.ac_pdf_viewer);
  }
}
