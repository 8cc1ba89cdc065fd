/*
 * Logs which layout was chosen, then shows exactly one list: the grid when isDouble is true, the
 * linear list otherwise.
 */
package app.main.listeners

import android.view.View
import com.wt.led.ui.main.MainFragment

// one-col or two-col layout switch
class LayoutColumnToggle(private val f: MainFragment) : (Boolean) -> Unit {
    override fun invoke(isDouble: Boolean) {
        f.logEvent(if (isDouble) "切换成2列布局" else "切换成1列布局")
        f.binding.rvLinear.visibility = if (isDouble) View.GONE else View.VISIBLE
        f.binding.rvGrid.visibility = if (isDouble) View.VISIBLE else View.GONE
    }
}
