/*
 * Adapter for the template tab strip. Each bind attaches a click listener to the tab container
 * that first reports the tab with CLICK, then moves selectedPosition and rebinds the old and new
 * rows. The inner TabViewHolder colours its background from selectedPosition, so the highlight
 * follows the selection.
 */
package ui.template.list

import action.ActionType
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import com.wt.led.R
import app.binding.TabItemBaseBinding
import com.wt.led.model.TemplateTab
import adapter.BaseAdapter
import adapter.BindingViewHolder
import adapter.BindingViewHolder2
import adapter.ListItem
import util.onClick

class TemplateTabAdapter(
  val callback: (TemplateTab, pos: Int, action: ActionType) -> Unit
) : BaseAdapter<TemplateTab>() {

  /**
   * Starts at 0, so the first tab is highlighted until a click changes the selection.
   */
  var selectedPosition = 0

  override fun onCreateViewHolder(
    itemViewType: Int,
    itemView: View
  ): BindingViewHolder<ListItem<TemplateTab>> {
    return TabViewHolder(itemView)
  }

  @LayoutRes
  override fun getLayoutId(itemViewType: Int): Int {
    return R.layout.item_template_tab
  }

  override fun onBindViewHolder(holder: BindingViewHolder<ListItem<TemplateTab>>, position: Int) {
    val tabHolder = holder as TabViewHolder
    super.onBindViewHolder(holder, position)
    val item = items[position]
    if (item != null) {
      tabHolder.binding.container.onClick {
        // The callback runs while selectedPosition still holds the old tab, which
        // TemplateTabActionHandler needs to tell a new tab from a repeat.
        callback(item.data, tabHolder.bindingAdapterPosition, ActionType.CLICK)
        val old = selectedPosition
        // This compares the bind-time position, not bindingAdapterPosition. For example, with 1
        // selected, a click on 3 rebinds rows 3 and 1 so both repaint, and a click on 1 changes
        // nothing.
        if (old != position) {
          selectedPosition = position
          notifyItemChanged(selectedPosition)
          notifyItemChanged(old)
        }
      }
    }
  }

  /**
   * Declared inner so bind can read the adapter's selectedPosition.
   */
  inner class TabViewHolder(itemView: View) : BindingViewHolder2<ListItem<TemplateTab>>(itemView) {

    val binding: TabItemBaseBinding by lazy {
      requireNotNull(DataBindingUtil.bind<TabItemBaseBinding>(itemView)) { "cannot find the matched layout." }
    }

    override fun bind(item: ListItem<TemplateTab>, pos: Int, extra: Int) {
      binding.tab = item.data
      binding.container.run {
        // The selected row gets color333 and every other row color222, so each rebind after a
        // click sets the highlight again.
        setBackgroundResource(if (pos == selectedPosition) R.color.color333 else R.color.color222)
      }
    }
  }
}
