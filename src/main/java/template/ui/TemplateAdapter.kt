/*
 * One adapter serves both the list and grid template layouts. The isLinear callback picks the
 * layout and holder type, and isEditState decides what a tap does. In grid edit mode a tap toggles
 * the model's selected flag and reports SELECTED; otherwise it reports CLICK.
 */
package template.ui

import android.view.View
import com.wt.led.R
import com.wt.led.model.TemplateModel
import action.ActionType
import extensions.throttleClick
import adapter.BaseAdapter
import adapter.BindingViewHolder
import adapter.ListItem

class TemplateAdapter(
    private val isEditState: () -> Boolean,
    private val isLinear: () -> Boolean,
    private val onItemAction: (model: TemplateModel, pos: Int, actionType: ActionType) -> Unit,
) : BaseAdapter<TemplateModel>() {

    override fun onCreateViewHolder(
        viewType: Int,
        view: View
    ): BindingViewHolder<ListItem<TemplateModel>> {
        // Read when the holder is created. It should agree with getItemViewType for this layout.
        return if (isLinear()) {
            LinearTemplateViewHolder(view)
        } else {
            GridTemplateViewHolder(view, isEditState)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ListItem<TemplateModel>>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        data.items[position]?.let { item ->
            holder.itemView.throttleClick {
                if (holder.bindingAdapterPosition >= 0) {
                    // Selection only applies in grid mode. In list mode, edit state has no effect
                    // on taps.
                    if (!isLinear() && isEditState()) {
                        // The flag is flipped before updateSelection and the callback, so both see
                        // the new value.
                        item.model.selected = !item.model.selected
                        updateSelection(holder.bindingAdapterPosition)
                        onItemAction(item.model, holder.bindingAdapterPosition, ActionType.SELECTED)
                    } else {
                        onItemAction(item.model, holder.bindingAdapterPosition, ActionType.CLICK)
                    }
                }
            }
            // A new listener is built on each bind, tied to this holder, adapter and item.
            holder.itemView.setOnLongClickListener(TemplateLongClickListener(holder, this, item))
        }
    }

    /**
     * Layout resources serve as view types, so after isLinear changes, list and grid holders are
     * never recycled into each other.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLinear()) R.layout.item_template_linear
        else R.layout.item_template_grid
    }

}
