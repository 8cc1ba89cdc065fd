package mapper

import adapter.ListItem
import androidx.arch.core.util.Function
import app.history.History
import com.wt.led.model.HistoryModel
import com.wt.led.model.map2Model

/** Turns the history rows into list items for the history screen. */
class HistoryItemMapper : Function<List<History>, List<ListItem<HistoryModel>>> {
    /**
     * Keeps the rows' order; an empty history gives an empty list.
     */
    override fun apply(input: List<History>) = input.map { ListItem(it.map2Model()) }
}
