/*
 * Shared on-show listener for ThreeButtonDialogFragment's sheet. It finds the Material
 * bottom-sheet frame and collapses it with a peek height equal to its own height, so the whole
 * sheet shows while collapsed. It then relayouts and attaches ExpandedCollapseCallback to stop
 * dragging.
 */
package app.sheetdialog

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wt.led.R

object ExpandedSheetShowListener: DialogInterface.OnShowListener {

    private var defaultIndex: Int = ThreeButtonDialogFragment.defaultIndex
    override fun onShow(di: DialogInterface) {
        // Only a BottomSheetDialog whose layout holds design_bottom_sheet works here; any other
        // dialog makes the cast or the !! throw.
        val sheet = (di as BottomSheetDialog)
        val design = sheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val bottomSheet = BottomSheetBehavior.from(design)
        //配置 BottomSheetBehavior
        bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        val parent = design.parent as CoordinatorLayout
        val bottomSheetHeight = design.height
        bottomSheet.setPeekHeight(bottomSheetHeight)
        parent.parent.requestLayout()
        //为BottomSheetBehavior 添加一个 BottomSheetCallback回调监听
        val callback = ExpandedCollapseCallback(bottomSheet)
        bottomSheet.removeBottomSheetCallback(callback)
        bottomSheet.addBottomSheetCallback(callback)

    }
}
