/*
 * Routes a view click to one of several actions picked by kind, which the constructor fixes. Kind
 * 0 opens the system picker for images from a MainActivity. Kind 1 forwards the click to another
 * view. Any other kind sends a back press to the target activity. The target is stored as Object
 * and cast in onClick to the type each kind expects.
 */
package app.main.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import b4.Intrinsics;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                int marker = MainActivity.MARKER;
                Intrinsics.e(mainActivity, "this$0");
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                intent.addCategory("android.intent.category.OPENABLE");
                // The chosen images come back to the activity under request code 21, and more than
                // one may be picked because of the ALLOW_MULTIPLE extra.
                mainActivity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 21);
                return;
            case 1:
                View clickTarget = (View) this.target;
                int adapterMarker = MainListAdapter.MARKER;
                clickTarget.callOnClick();
                return;
            default:
                FragmentActivity activity = (FragmentActivity) this.target;
                Intrinsics.e(activity, "$this_setUpToolbar");
                activity.onBackPressed();
                return;
        }
    }

    public ActionClickListener(View view) {
        this.kind = 1;
        this.target = view;
    }

    public ActionClickListener(MainActivity activity) {
        this.kind = 0;
        this.target = activity;
    }
}
