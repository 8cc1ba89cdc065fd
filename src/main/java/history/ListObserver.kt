/*
 * Refreshes either the history or the phrase screen when the observed list changes. kind 0 selects
 * the history screen, and any other value selects the phrase screen. target is cast to the
 * fragment type that kind implies, so a target of the other type throws ClassCastException.
 */
package history

import android.view.View
import androidx.lifecycle.Observer
import app.ui.EventLogger as BaseFragment
import com.wt.led.model.HistoryModel
import com.wt.led.ui.history.HistoryFragment
import com.wt.led.ui.phrase.PhraseFragment
import app.phrase.ui.PhraseAdapter
import adapter.ListItem

class ListObserver(target: BaseFragment, val kind: Int) : Observer<Any?> {
    val target: Any = target

    override fun onChanged(value: Any?) {
        val action = kind
        when (action) {
            0 -> {
                val host = target as HistoryFragment
                val t = value as List<ListItem<HistoryModel>>
                val mAdapter = host.binding.recyclerView
                    .adapter as HistoryAdapter
                // Submits the new list, then hides the progress bar; an empty list shows the empty
                // tip and hides the toolbar button, and a non-empty list does the reverse.
                mAdapter.submitList(t) {}
                host.binding.progressBar.visibility = View.GONE
                host.binding.emptyTipView.visibility =
                    if (t.isEmpty()) View.VISIBLE else View.GONE
                host.binding.toolbarInclude.button.visibility =
                    if (t.isEmpty()) View.GONE else View.VISIBLE
            }
            else -> {
                val host = target as PhraseFragment
                val t = value as List<*>
                val mAdapter = host.binding.recyclerView
                    .adapter as PhraseAdapter
                mAdapter.setList(t)
                host.binding.progressBar.visibility = View.GONE
                // A new phrase list resets the selection count to 0; the title, button and
                // subtitle appear only when the list is empty, and the fab and emptyHint only when
                // it is not.
                host.mainViewModel.selectedCount.value = 0
                host.binding.title.visibility = if (t.isEmpty()) View.VISIBLE else View.GONE
                host.binding.button.visibility = if (t.isEmpty()) View.VISIBLE else View.GONE
                host.binding.subtitle.visibility = if (t.isEmpty()) View.VISIBLE else View.GONE
                host.binding.fab.visibility = if (t.isEmpty()) View.GONE else View.VISIBLE
                host.binding.emptyHint.visibility = if (t.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
