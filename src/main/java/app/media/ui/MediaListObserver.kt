package app.media.ui

import adapter.ListItem
import android.view.View
import androidx.lifecycle.Observer
import app.creation.effect.PhraseActionHandler
import app.creation.effect.PhraseAdapter
import app.ui.EventLogger
import com.wt.led.model.PhraseModel
import com.wt.led.ui.creation.CreationFragment

/**
 * A list observer for two screens. Kind 0 is the media picker grid's item list, fed into its
 * adapter as FragmentObserver kind 0 does. Any other kind is the creation editor's phrase list:
 * the panel's list gets a PhraseAdapter whose taps go to PhraseActionHandler on the first list,
 * and the empty text shows while there are no phrases.
 */
class MediaListObserver(val target: EventLogger, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // A new FragmentObserver handles each change.
            0 -> FragmentObserver(target, 0).onChanged(value)
            else -> {
                // Any kind but 0 needs a CreationFragment target; any other target throws
                // ClassCastException.
                val fragment = target as CreationFragment
                @Suppress("UNCHECKED_CAST")
                val list = value as List<ListItem<PhraseModel>>
                val panel = fragment.binding.phrase
                // Reuses the panel's adapter; the first call creates and installs one.
                val adapter = panel.recyclerView.adapter as? PhraseAdapter
                    ?: PhraseAdapter(PhraseActionHandler(fragment)).also { panel.recyclerView.adapter = it }
                // Always a new list: ListAdapter ignores a list it already holds, so resubmitting
                // a changed list would show nothing.
                adapter.submitList(list.toList())
                // Follows the submitted list, not the adapter's shown one, which updates after the
                // diff.
                panel.emptyTextView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
