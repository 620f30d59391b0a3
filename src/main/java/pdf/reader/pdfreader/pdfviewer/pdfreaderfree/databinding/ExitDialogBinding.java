/*
 * Holds typed references to the views of the exit_dialog layout, so callers reach them as fields
 * instead of looking each one up by id. A caller either passes a LayoutInflater to inflate, which
 * builds the layout and hands its root to bind, or passes an already built view straight to bind.
 * bind looks up eight child views in a fixed order. It then either returns a binding whose final
 * fields point at them or throws, naming the first one it could not find.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.willy.ratingbar.ScaleRatingBar;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class ExitDialogBinding implements ViewBinding {
    /**
     * Root of the layout; bind requires it to be a ConstraintLayout, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final MaterialButton cancelBtn;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final MaterialButton exitBtn;

    @NonNull
    public final TextView ratingBarExpBanner;

    @NonNull
    public final ScaleRatingBar scaleRatingBar;

    @NonNull
    public final TextView subTitleTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Only stores its arguments; bind is the path that checks that each view exists before calling
     * it.
     */
    public ExitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame,
                              @NonNull MaterialButton cancelBtn, @NonNull ConstraintLayout constraintLayout2,
                              @NonNull MaterialButton exitBtn, @NonNull TextView ratingBarExpBanner,
                              @NonNull ScaleRatingBar scaleRatingBar, @NonNull TextView subTitleTv,
                              @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.cancelBtn = cancelBtn;
        this.constraintLayout2 = constraintLayout2;
        this.exitBtn = exitBtn;
        this.ratingBarExpBanner = ratingBarExpBanner;
        this.scaleRatingBar = scaleRatingBar;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets default layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater use parent only to build
        // layout params and return the layout's own root, so bind always receives that root and
        // never the parent.
        View root = inflater.inflate(R.layout.exit_dialog, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExitDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so on a break id still holds the id of the view that
        // was not found. For example, if adFrame is found but cancelBtn is not, the block exits
        // with id equal to R.id.cancelBtn.
        missingId: {
            id = R.id.adFrame;
            // findChildViewById searches below rootView and returns null when no descendant has
            // the id.
            FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.constraintLayout2;
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.exitBtn;
            MaterialButton exitBtn = ViewBindings.findChildViewById(rootView, id);
            if (exitBtn == null) {
                break missingId;
            }

            id = R.id.ratingBarExpBanner;
            TextView ratingBarExpBanner = ViewBindings.findChildViewById(rootView, id);
            if (ratingBarExpBanner == null) {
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

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when every child was found.
            return new ExitDialogBinding((ConstraintLayout) rootView, adFrame, cancelBtn,
                    constraintLayout2, exitBtn, ratingBarExpBanner, scaleRatingBar, subTitleTv,
                    titleTv);
        }
        // Turns the id into a name of the form package:id/entry so the exception text names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
