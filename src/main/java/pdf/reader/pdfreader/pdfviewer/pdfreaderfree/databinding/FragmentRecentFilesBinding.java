/*
 * Binds the fragment_recent_files layout: a ConstraintLayout root with a container, an image, a
 * RecyclerView and a text view. inflate builds the layout, attaches it only on request, and hands
 * the root to bind. bind finds the four children by id in field order and throws a
 * NullPointerException naming the first one absent.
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

public final class FragmentRecentFilesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerNoFiles;

    @NonNull
    public final ImageView ivNoFile;

    /**
     * Found through R.id.rv_recent in bind.
     */
    @NonNull
    public final RecyclerView rvRecent;

    @NonNull
    public final TextView tvNoFilesFound;

    public FragmentRecentFilesBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentRecentFilesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets default layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecentFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the layout root and uses parent only for
        // layout params; attaching happens below so bind still receives the root.
        View root = inflater.inflate(R.layout.fragment_recent_files, parent, false);
        // parent must be non-null on this path, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecentFilesBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before searching, so a break leaves id on the view that was not
        // found. If containerNoFiles and ivNoFile both are missing, only container_no_files is
        // reported, because the block exits at the first lookup.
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

            // Reached only when all four lookups succeed; the cast requires a ConstraintLayout
            // root.
            return new FragmentRecentFilesBinding((ConstraintLayout) rootView, containerNoFiles,
                    ivNoFile, rvRecent, tvNoFilesFound);
        }
        // Maps the id to its package:id/entry resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
