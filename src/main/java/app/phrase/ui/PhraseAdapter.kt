/*
 * Adapter for the swipe-and-drag phrase list. Each row uses item_phrase and a PhraseViewHolder. On
 * bind, three views are wired to the one onAction callback, each passing the row's PhraseModel,
 * its position and its own ActionType for quick tap, delete or detail.
 */
package app.phrase.ui

import android.view.View
import com.melvivex.base.view.SwipeAndDragRecyclerview
import com.wt.led.R
import com.wt.led.model.PhraseModel
import action.ActionType
import adapter.BindingViewHolder
import adapter.ListItem
import ext.clickWithTrigger

class PhraseAdapter(onAction: (data: PhraseModel, position: Int, action: ActionType) -> Unit) :
    SwipeAndDragRecyclerview.SwipeAdapter<PhraseModel>() {
    private val onAction = onAction
    /**
     * Position of the last row quick-tapped; only the root-layout click updates it.
     */
    var selectedPosition = 0
    override fun onCreateViewHolder(viewType: Int, _itemView: View): BindingViewHolder<ListItem<PhraseModel>> {
        return PhraseViewHolder(_itemView)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ListItem<PhraseModel>>, position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val listItem = items[position] ?: return

        val viewHolder = holder as PhraseViewHolder
        val binding = viewHolder.getBinding()

        binding.rootLayout.clickWithTrigger {
            // adapterPosition is read at click time, so a row moved by drag after binding reports
            // where it is now.
            selectedPosition = viewHolder.adapterPosition
            onAction.invoke(listItem.data, selectedPosition, ActionType.ADAPTER_ITEM_QUICK_TAP)
        }

        binding.shapeImage.clickWithTrigger {
            onAction.invoke(listItem.data, viewHolder.adapterPosition, ActionType.ADAPTER_ITEM_DELETE_TAP)
        }

        binding.iconView.clickWithTrigger {
            onAction.invoke(listItem.data, viewHolder.adapterPosition, ActionType.ADAPTER_ITEM_DETAIL_TAP)
        }
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_phrase
    }
}
