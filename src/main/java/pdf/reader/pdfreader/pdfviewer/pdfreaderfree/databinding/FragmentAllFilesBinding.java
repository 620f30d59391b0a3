/*
 * Gives typed access to the fourteen views of the fragment_all_files layout: a list, several text
 * views, a button, an image, a progress bar and three containers. inflate builds the layout
 * without attaching it, optionally adds it to a parent, and passes the root to bind. bind resolves
 * each view by id in field order and builds the binding only when all of them are present.
 * Otherwise it throws a NullPointerException naming the first absent view. Each call returns a new
 * binding over the views it was given, and no state is shared between bindings.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public final class FragmentAllFilesBinding implements ViewBinding {
    /**
     * Layout root, cast from the View given to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView below30Tv;

    /**
     * Field names are camel-case forms of the ids bind looks up, for example btn_allow_permission.
     */
    @NonNull
    public final MaterialButton btnAllowPermission;

    @NonNull
    public final ConstraintLayout containerNoFiles;

    @NonNull
    public final RecyclerView documentsRv;

    @NonNull
    public final ImageView ivNoFile;

    @NonNull
    public final RelativeLayout lLoading;

    @NonNull
    public final ConstraintLayout permissionReqLayout;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final AppCompatImageView themePermissionImg;

    @NonNull
    public final TextView tvLoadingMsg;

    @NonNull
    public final TextView tvNoFilesFound;

    /**
     * Stores references only and performs no lookup or null check; use bind or inflate to get the
     * missing-view check.
     */
    public FragmentAllFilesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView below30Tv,
                                    @NonNull MaterialButton btnAllowPermission,
                                    @NonNull ConstraintLayout containerNoFiles,
                                    @NonNull RecyclerView documentsRv, @NonNull ImageView ivNoFile,
                                    @NonNull RelativeLayout lLoading,
                                    @NonNull ConstraintLayout permissionReqLayout,
                                    @NonNull ProgressBar progressBar2, @NonNull TextView textView10,
                                    @NonNull TextView textView5,
                                    @NonNull AppCompatImageView themePermissionImg,
                                    @NonNull TextView tvLoadingMsg, @NonNull TextView tvNoFilesFound) {
        this.rootView = rootView;
        this.below30Tv = below30Tv;
        this.btnAllowPermission = btnAllowPermission;
        this.containerNoFiles = containerNoFiles;
        this.documentsRv = documentsRv;
        this.ivNoFile = ivNoFile;
        this.lLoading = lLoading;
        this.permissionReqLayout = permissionReqLayout;
        this.progressBar2 = progressBar2;
        this.textView10 = textView10;
        this.textView5 = textView5;
        this.themePermissionImg = themePermissionImg;
        this.tvLoadingMsg = tvLoadingMsg;
        this.tvNoFilesFound = tvNoFilesFound;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllFilesBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller must place getRoot
        // into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the returned View is the layout root rather than
        // parent; a non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_all_files, parent, false);
        // Adding the view by hand keeps bind working on the layout root; this path needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child in the freshly inflated layout makes bind throw before the binding
        // exists.
        return bind(root);
    }

    @NonNull
    public static FragmentAllFilesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the same order as the fields, and the first null leaves the labelled
        // block with id still set to that view's id. With thirteen lookups, a layout missing both
        // iv_no_file and tv_loading_msg reports only iv_no_file, because the break happens at the
        // fifth lookup and the later ones never run.
        missingId: {
            id = R.id.below30Tv;
            // Returns null both when no descendant carries the id and when rootView has no
            // children to search.
            TextView below30Tv = ViewBindings.findChildViewById(rootView, id);
            if (below30Tv == null) {
                break missingId;
            }

            id = R.id.btn_allow_permission;
            MaterialButton btnAllowPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowPermission == null) {
                break missingId;
            }

            id = R.id.container_no_files;
            ConstraintLayout containerNoFiles = ViewBindings.findChildViewById(rootView, id);
            if (containerNoFiles == null) {
                break missingId;
            }

            id = R.id.documentsRv;
            RecyclerView documentsRv = ViewBindings.findChildViewById(rootView, id);
            if (documentsRv == null) {
                break missingId;
            }

            id = R.id.iv_no_file;
            ImageView ivNoFile = ViewBindings.findChildViewById(rootView, id);
            if (ivNoFile == null) {
                break missingId;
            }

            id = R.id.l_loading;
            RelativeLayout lLoading = ViewBindings.findChildViewById(rootView, id);
            if (lLoading == null) {
                break missingId;
            }

            id = R.id.permissionReqLayout;
            ConstraintLayout permissionReqLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionReqLayout == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.themePermissionImg;
            AppCompatImageView themePermissionImg = ViewBindings.findChildViewById(rootView, id);
            if (themePermissionImg == null) {
                break missingId;
            }

            id = R.id.tv_loading_msg;
            TextView tvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingMsg == null) {
                break missingId;
            }

            id = R.id.tv_no_files_found;
            TextView tvNoFilesFound = ViewBindings.findChildViewById(rootView, id);
            if (tvNoFilesFound == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeeded; the cast fails with
            // ClassCastException if the given root is not a ConstraintLayout.
            return new FragmentAllFilesBinding((ConstraintLayout) rootView, below30Tv,
                    btnAllowPermission, containerNoFiles, documentsRv, ivNoFile, lLoading,
                    permissionReqLayout, progressBar2, textView10, textView5, themePermissionImg,
                    tvLoadingMsg, tvNoFilesFound);
        }
        // Built from the id left by the break, so the message names the resource of the first
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
