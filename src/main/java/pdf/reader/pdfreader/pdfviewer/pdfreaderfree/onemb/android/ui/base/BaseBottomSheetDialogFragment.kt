/*
 * Base for bottom sheets built on view binding. Subclasses pass the binding's inflate function and
 * put their setup in onViewBindingCreated, which runs once the view exists. They must not touch
 * the binding outside the view's lifetime. Height and the expanded state are applied in onStart,
 * when the dialog's sheet view exists.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet whose content is the view binding that [inflate] makes. The sheet opens expanded,
 * [bottomSheetHeight] of the screen high.
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : BottomSheetDialogFragment() {

    // Set from onCreateView until onDestroyView
    protected var _binding: VB? = null

    /**
     * Fraction of the screen height; for example, 0.8f on a 2000-pixel-high screen gives a sheet
     * 1600 pixels high.
     */
    open var bottomSheetHeight: Float = 0.5f

    abstract fun onViewBindingCreated(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflate(inflater)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewBindingCreated(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Without the dialog's sheet view there is nothing to size, so the defaults stay.
        val sheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams.height = (resources.displayMetrics.heightPixels * bottomSheetHeight).toInt()
        // Expanding at once stops the sheet from opening collapsed at its peek height.
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view tree be freed while the fragment itself lives on.
        _binding = null
    }
}
