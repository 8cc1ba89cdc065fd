/*
 * Acts on DONE1 only. It shows the loading overlay and detaches the template list observers, then
 * starts deletion with OnDeleteCompleted, which restores the observers.
 */
package app.main.listeners

import action.ActionType
import android.view.View
import com.wt.led.ui.main.MainFragment

class OnDeleteConfirmed(private val f: MainFragment) : (ActionType) -> Unit {
    override fun invoke(type: ActionType) {
        if (type == ActionType.DONE1) {
            f.binding.loadingLayout.visibility = View.VISIBLE
            f.vm.templateListLive.removeObservers(f.viewLifecycleOwner)
            f.vm.delete(OnDeleteCompleted(f))
        }
    }
}
