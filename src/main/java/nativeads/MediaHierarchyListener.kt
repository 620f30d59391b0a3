/*
 * Hierarchy listener that gives each ImageView added to the parent adjusted bounds and
 * CENTER_CROP. CENTER_CROP fills the view and crops the overflow; removed children are ignored.
 */
package nativeads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/** Fits the images a MediaView adds to its bounds. */
class MediaHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            child.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) = Unit
}
