/*
 * Snaps the sheet back to collapsed whenever a drag begins, so it cannot be pulled up or down. It
 * behaves as CollapseCallback does and is used by ExpandedSheetShowListener.
 */
package app.sheetdialog

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExpandedCollapseCallback(private val behavior: BottomSheetBehavior<FrameLayout>) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
