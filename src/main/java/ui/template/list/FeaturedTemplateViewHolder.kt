/*
 * Swipeable counterpart of FeaturedTemplateHolder for the template list. It derives one height
 * from the screen size, applies it to cardRoot and the marquee text, sets landscape marquee mode
 * and binds the template. TemplateListAdapter attaches this holder's click listeners after bind
 * runs.
 */
package ui.template.list

import android.view.View
import androidx.databinding.DataBindingUtil
import com.melvivex.base.view.SwipeRecyclerview
import app.binding.TemplateItemBinding2
import com.wt.led.model.TemplateModel
import adapter.ListItem
import util.dp2px
import com.wt.led.marquee.MarqueeTextView

class FeaturedTemplateViewHolder constructor(itemView: View) :
    SwipeRecyclerview.SwipeViewHolder<ListItem<TemplateModel>>(itemView) {
    /**
     * Bound lazily from itemView; requireNotNull throws with this message if the layout produced
     * no TemplateItemBinding2.
     */
    val binding: TemplateItemBinding2 by lazy {
        requireNotNull(DataBindingUtil.bind<TemplateItemBinding2>(itemView)) { "cannot find the matched layout." }
    }

    override fun bind(item: ListItem<TemplateModel>, pos: Int, extra: Int) {
        val listItem = item
        val width = itemView.context.resources.displayMetrics.widthPixels
        val height = itemView.context.resources.displayMetrics.heightPixels
        // This is the same formula as FeaturedTemplateHolder: the width, less 27% of itself and
        // the dp2px(32) term, is scaled by width/height and truncated. For example, 1080x2340 with
        // a term of 96 gives 319.
        val controlPanelWidth = ((width - (0.27 * width + dp2px(itemView.context, 32))) * width / height).toInt()
        // Heights are rewritten only when the marquee view's width differs from the value, which
        // skips the layout change on most rebinds.
        if (binding.marqueeText.width != controlPanelWidth) {
            binding.cardRoot.layoutParams = binding.cardRoot.layoutParams.apply {
                this.height = controlPanelWidth
            }
            binding.marqueeText.layoutParams = binding.marqueeText.layoutParams.apply {
                this.height = controlPanelWidth
            }
        }
        binding.marqueeText.setScreenOrientation(MarqueeTextView.SCREEN_ORIENTATION_LANDSCAPE)
        // The binding receives the template only after the sizes are set.
        binding.template = listItem.data
    }
}
