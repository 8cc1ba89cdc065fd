/*
 * Binds one featured template card. It sizes the card and its marquee text to a height taken from
 * the screen's pixel dimensions, sets landscape marquee mode and passes the template to the data
 * binding. The binding is created lazily on first use and throws if itemView has no generated
 * binding.
 */
package ui.template.list

import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.TemplateItemBinding
import com.wt.led.model.TemplateModel
import adapter.BindingViewHolder2
import adapter.ListItem
import util.dp2px
import com.wt.led.marquee.MarqueeTextView

class FeaturedTemplateHolder(itemView: View) :
  BindingViewHolder2<ListItem<TemplateModel>>(itemView) {

  val binding: TemplateItemBinding by lazy {
    requireNotNull(DataBindingUtil.bind<TemplateItemBinding>(itemView)) { "cannot find the matched layout." }
  }

  override fun bind(item: ListItem<TemplateModel>, pos: Int, extra: Int) {
    val width = itemView.context.resources.displayMetrics.widthPixels
    val height = itemView.context.resources.displayMetrics.heightPixels
    // Worked example: width 1080, height 2340, with dp2px returning 96. Then 1080 - (291.6 + 96) =
    // 692.4, times 1080 and divided by 2340, gives 319.56, which truncates to 319.
    val controlPanelWidth = ((width - (0.27 * width + dp2px(itemView.context, 32))) * width / height).toInt()
    // The guard compares the marquee view's current width with the value, and when they differ it
    // gives both the card and the marquee view that value as their height.
    if (binding.marqueeText.width != controlPanelWidth) {
      binding.card.layoutParams = binding.card.layoutParams.apply {
        this.height = controlPanelWidth
      }
      binding.marqueeText.layoutParams =
        binding.marqueeText.layoutParams.apply {
          this.height = controlPanelWidth
        }
    }
    binding.marqueeText.setScreenOrientation(MarqueeTextView.SCREEN_ORIENTATION_LANDSCAPE)
    binding.templateModel = item.data

  }
}
