/*
 * Swipeable adapter for the template list. Each item_template view gets a
 * FeaturedTemplateViewHolder, and every bind attaches two listeners. A tap on cardRoot reports
 * CLICK and a tap on menuLayout reports DELETE, both through callback with the holder's current
 * position.
 */
package ui.template.list

import action.ActionType
import android.view.View
import androidx.annotation.LayoutRes
import com.melvivex.base.view.SwipeRecyclerview
import com.wt.led.R
import com.wt.led.model.TemplateModel
import adapter.BindingViewHolder
import adapter.ListItem
import util.onClick

class TemplateListAdapter(
    val callback: (TemplateModel, pos: Int, action: ActionType) -> Unit
) : SwipeRecyclerview.SwipeAdapter<TemplateModel>() {

    /**
     * Updated only by card clicks, never by DELETE; no item is rebound when it changes.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(
        itemViewType: Int,
        itemView: View
    ): BindingViewHolder<ListItem<TemplateModel>> {
        return FeaturedTemplateViewHolder(itemView)
    }

    @LayoutRes
    override fun getLayoutId(itemViewType: Int): Int {
        return R.layout.item_template
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ListItem<TemplateModel>>, position: Int) {
        // The base bind fills the holder first; the listeners below are then replaced so they
        // capture this position's item.
        super.onBindViewHolder(holder, position)

        items[position]?.let {item->
            val viewHolder=holder as FeaturedTemplateViewHolder
            viewHolder.binding.cardRoot.onClick {
                // bindingAdapterPosition is read when the tap happens, so it stays correct after
                // inserts or removals above the row.
                selectedPosition = (holder as FeaturedTemplateViewHolder).bindingAdapterPosition
                callback(item.data, selectedPosition, ActionType.CLICK)
            }
            viewHolder.binding.menuLayout.onClick {
                callback(item.data, (holder as FeaturedTemplateViewHolder).bindingAdapterPosition, ActionType.DELETE)
            }
        }
    }
}
