/*
 * Adapter for featured template cards. It creates a FeaturedTemplateHolder for each
 * item_featured_template view, and on each bind it wires the card's click to a FeaturedItemClick.
 * That click updates selectedPosition and passes the template to callback with CLICK. Building the
 * adapter also builds a FontDownloaderHolder from the given context and scope.
 */
package ui.template.list

import action.ActionType
import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleCoroutineScope
import com.wt.led.R
import app.font.FontDownloaderHolder
import com.wt.led.model.TemplateModel
import adapter.BaseAdapter
import adapter.BindingViewHolder
import adapter.ListItem
import util.onClick

class FeaturedTemplateAdapter(
  context: Context,
  lifecycleOwner: LifecycleCoroutineScope,
  val callback: (TemplateModel, pos: Int, action: ActionType) -> Unit
) : BaseAdapter<TemplateModel>() {

  /**
   * Written by FeaturedItemClick on each card click; nothing in this adapter rebinds items when it
   * changes.
   */
  var selectedPosition = 0

  init {
    // the holder is created only for its side effects
    FontDownloaderHolder(context, lifecycleOwner)
  }

  override fun onCreateViewHolder(
    itemViewType: Int,
    itemView: View
  ): BindingViewHolder<ListItem<TemplateModel>> {
    return FeaturedTemplateHolder(itemView)
  }

  @LayoutRes
  override fun getLayoutId(itemViewType: Int): Int {
    return R.layout.item_featured_template
  }

  override fun onBindViewHolder(holder: BindingViewHolder<ListItem<TemplateModel>>, position: Int) {
    val featuredHolder = holder as FeaturedTemplateHolder
    // The base bind runs first, so the holder's data is in place before the click listener is
    // attached.
    super.onBindViewHolder(holder, position)
    val item = items[position]
    if (item != null) {
      // The listener is replaced on every bind so it captures this position's current item; a null
      // item gets no listener.
      featuredHolder.binding.card.onClick { FeaturedItemClick(this, holder, item).invoke() }
    }
  }
}
