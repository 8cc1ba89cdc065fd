/*
 * Click action for one featured card: it stores the holder's position as the adapter's
 * selectedPosition, then sends the item's template, that position and CLICK to the adapter's
 * callback.
 */
package ui.template.list

import action.ActionType
import com.wt.led.model.TemplateModel
import adapter.BindingViewHolder
import adapter.ListItem

class FeaturedItemClick(
    private val adapter: FeaturedTemplateAdapter,
    private val holder: BindingViewHolder<ListItem<TemplateModel>>,
    private val item: ListItem<TemplateModel>
) : () -> Unit {

    override fun invoke() {
        // The position is read at click time, not at bind time, so it follows later moves in the
        // list; the cast requires a FeaturedTemplateHolder.
        adapter.selectedPosition = (holder as FeaturedTemplateHolder).bindingAdapterPosition
        adapter.callback(item.data, adapter.selectedPosition, ActionType.CLICK)
    }
}
