/*
 * Runs after a deletion: it logs, re-attaches the fragment's view-model observers and hides the
 * loading overlay.
 */
package app.main.listeners

import android.view.View
import com.wt.led.ui.main.MainFragment

class OnDeleteCompleted(private val f: MainFragment) : () -> Unit {
    override fun invoke() {
        f.logEvent("模版-删除")
        f.observeViewModels()
        f.binding.loadingLayout.visibility = View.GONE
    }
}
