/*
 * Binds the fragment_book_marks layout: a ConstraintLayout root holding a container, an image, a
 * RecyclerView and a text view. inflate builds the layout and calls bind. bind finds the four
 * children in order and returns a binding or throws on the first one absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class FragmentBookMarksBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerNoFiles;

    @NonNull
    public final ImageView ivNoFile;

    /**
     * Looked up through R.id.rv_recent, the id that matches this field's name.
     */
    @NonNull
    public final RecyclerView rvRecent;

    @NonNull
    public final TextView tvNoFilesFound;

    public FragmentBookMarksBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout containerNoFiles,
                                     @NonNull ImageView ivNoFile, @NonNull RecyclerView rvRecent,
                                     @NonNull TextView tvNoFilesFound) {
        this.rootView = rootView;
        this.containerNoFiles = containerNoFiles;
        this.ivNoFile = ivNoFile;
        this.rvRecent = rvRecent;
        this.tvNoFilesFound = tvNoFilesFound;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookMarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it after
     * inflation.
     */
    @NonNull
    public static FragmentBookMarksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned View as the layout root, while parent, if given,
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_book_marks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookMarksBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so after a break it names the view that was absent. If
        // rv_recent is missing, the break leaves id at R.id.rv_recent and the later
        // tv_no_files_found lookup is skipped.
        missingId: {
            id = R.id.container_no_files;
            ConstraintLayout containerNoFiles = ViewBindings.findChildViewById(rootView, id);
            if (containerNoFiles == null) {
                break missingId;
            }

            id = R.id.iv_no_file;
            ImageView ivNoFile = ViewBindings.findChildViewById(rootView, id);
            if (ivNoFile == null) {
                break missingId;
            }

            id = R.id.rv_recent;
            RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
            if (rvRecent == null) {
                break missingId;
            }

            id = R.id.tv_no_files_found;
            TextView tvNoFilesFound = ViewBindings.findChildViewById(rootView, id);
            if (tvNoFilesFound == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a ConstraintLayout.
            return new FragmentBookMarksBinding((ConstraintLayout) rootView, containerNoFiles,
                    ivNoFile, rvRecent, tvNoFilesFound);
        }
        // Resolves the id to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
