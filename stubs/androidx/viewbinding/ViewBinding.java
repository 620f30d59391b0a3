// Stand-in for androidx.viewbinding (the view-binding runtime AGP adds; not served here).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds a layout's root view and its views by id. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
