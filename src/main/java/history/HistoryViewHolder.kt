/*
 * Binds one history record to a marquee card, sizing the card from the screen's aspect ratio and
 * showing the record's template in landscape orientation.
 */
package history

import android.view.View
import app.binding.MarqueeCardBaseBinding
import com.melvivex.base.view.SwipeRecyclerview
import com.wt.led.model.HistoryModel
import adapter.ListItem
import util.dp2px
import com.wt.led.marquee.MarqueeTextView

class HistoryViewHolder(view: View) : SwipeRecyclerview.SwipeViewHolder<ListItem<HistoryModel>>(view) {

    override fun bind(item: ListItem<HistoryModel>, pos: Int, off: Int) {
        val t = item as ListItem<HistoryModel>
        var itemH: Int
        with(itemView.context) {
            val widthPixels = resources.displayMetrics.widthPixels
            val heightPixels = resources.displayMetrics.heightPixels
            val width = widthPixels.toFloat()
            //item高度按屏幕宽高比缩放
            itemH = ((width - dp2px(this, 32)) * width / heightPixels).toInt()
        }
        // The card and text heights are reassigned only when marqueeText's width differs from
        // itemH, which saves a layout request on unchanged binds.
        if (binding.marqueeText.width != itemH) {//尺寸不相同才重新设置
            binding.cardView.layoutParams.also {
                it.height = itemH
                binding.cardView.layoutParams = it
            }
            binding.marqueeText.layoutParams.also {
                it.height = itemH
                binding.marqueeText.layoutParams = it
            }
        }
        with(binding) {
            marqueeText.setScreenOrientation(MarqueeTextView.SCREEN_ORIENTATION_LANDSCAPE)
            setTemplateModel(t.t.template)
        }
    }

    /**
     * Fetched once, on first use, from the binding attached to itemView; requireNotNull throws
     * IllegalArgumentException with this message if none is attached.
     */
    val binding: MarqueeCardBaseBinding
            by lazy {
                requireNotNull(androidx.databinding.DataBindingUtil.getBinding<MarqueeCardBaseBinding>(itemView)) {
                    "cannot find the matched layout."
                } as MarqueeCardBaseBinding
            }
}
