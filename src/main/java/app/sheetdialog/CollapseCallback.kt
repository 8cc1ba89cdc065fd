/*
 * Keeps a bottom sheet from being dragged: as soon as the behavior reports a drag starting, it
 * sets the state back to collapsed. Slide offsets are ignored.
 */
package app.sheetdialog

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CollapseCallback(private val behavior: BottomSheetBehavior<FrameLayout>) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
