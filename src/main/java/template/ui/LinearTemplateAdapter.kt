/*
 * Adapter for a swipeable single-column template list. Every row uses the linear layout and a
 * LinearTemplateViewHolder. A tap reports CLICK and a tap on the row's menu layout reports DELETE,
 * both through onItemAction with the item's model and adapter position.
 */
package template.ui

import android.view.View
import com.melvivex.base.view.SwipeRecyclerview
import com.wt.led.R
import com.wt.led.model.TemplateModel
import action.ActionType
import extensions.throttleClick
import adapter.BindingViewHolder
import adapter.ListItem

class LinearTemplateAdapter(
    private val onItemAction: (model: TemplateModel, pos: Int, actionType: ActionType) -> Unit,
) : SwipeRecyclerview.SwipeAdapter<TemplateModel>() {

    override fun onCreateViewHolder(
        viewType: Int,
        view: View
    ): BindingViewHolder<ListItem<TemplateModel>> {
        return LinearTemplateViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ListItem<TemplateModel>>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        data.items[position]?.let { item ->
            holder.itemView.throttleClick {
                // bindingAdapterPosition is negative once the holder no longer maps to an adapter
                // item, so stale taps are dropped.
                if (holder.bindingAdapterPosition >= 0) {
                    onItemAction(item.model, holder.bindingAdapterPosition, ActionType.CLICK)
                }
            }
            if (holder is LinearTemplateViewHolder) {
                holder.binding.menuLayout.throttleClick {
                    onItemAction(item.model, holder.bindingAdapterPosition, ActionType.DELETE)
                }
            }
        }
    }

    /**
     * A single view type is used, so all rows share one holder pool.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_template_linear
    }

}
