/*
 * Opens each BaseBottomSheetDialogFragment sheet. Collapsed state plus a peek height of the
 * sheet's full current height shows it entirely, and a CollapseCallback then pins it there by
 * undoing any drag.
 */
package app.sheetdialog

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wt.led.R

object SheetShowListener: DialogInterface.OnShowListener {

    private var defaultIndex: Int = BaseBottomSheetDialogFragment.defaultIndex
    override fun onShow(di: DialogInterface) {
        val sheet = (di as BottomSheetDialog)
        val design = sheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val bottomSheet = BottomSheetBehavior.from(design)
        //配置 BottomSheetBehavior
        bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        val parent = design.parent as CoordinatorLayout
        val bottomSheetHeight = design.height
        // For example, a sheet laid out 600 px tall gets a 600 px peek height, so the collapsed
        // sheet shows all of it.
        bottomSheet.setPeekHeight(bottomSheetHeight)
        parent.parent.requestLayout()
        //为BottomSheetBehavior 添加一个 BottomSheetCallback回调监听
        val callback = CollapseCallback(bottomSheet)
        bottomSheet.removeBottomSheetCallback(callback)
        bottomSheet.addBottomSheetCallback(callback)

    }
}
