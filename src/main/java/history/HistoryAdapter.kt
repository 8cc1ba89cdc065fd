/*
 * Shows history records in a swipeable list and passes card clicks and menu taps to onItemAction
 * with the record, a position and the action type.
 */
package history

import action.ActionType
import android.view.View
import com.melvivex.base.view.SwipeRecyclerview
import com.wt.led.R
import com.wt.led.model.HistoryModel
import adapter.BindingViewHolder
import adapter.ListItem
import ext.clickWithTrigger

class HistoryAdapter(val onItemAction: (HistoryModel, Int, ActionType) -> Unit) :
    SwipeRecyclerview.SwipeAdapter<HistoryModel>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_history
    }

    override fun onCreateViewHolder(viewType: Int, view: View): BindingViewHolder<ListItem<HistoryModel>> {
        return HistoryViewHolder(view)
    }

    /**
     * Set from the holder's adapter position on each card click and starts at 0; a delete tap
     * reports this value rather than the position being bound.
     */
    var selectedPosition = 0
    override fun onBindViewHolder(holder: BindingViewHolder<ListItem<HistoryModel>>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Listeners are attached again on every bind, so a recycled holder's handlers refer to the
        // item it currently shows.
        getItem(position)?.also { item ->
            with((holder as HistoryViewHolder).binding) {
                cardView.clickWithTrigger {
                    selectedPosition = (holder as HistoryViewHolder).adapterPosition
                    onItemAction(item.t, selectedPosition, ActionType.CLICK)
                }
                menuLayout.clickWithTrigger {
                    onItemAction(item.t, selectedPosition, ActionType.DELETE)
                }
            }
        }
    }
}
