/*
 * Binds one template row in the swipeable list. Each bind sizes both the card and the title text
 * to a height derived from the screen width and aspect ratio, then sets the model on the binding.
 */
package template.ui

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melvivex.base.view.SwipeRecyclerview
import com.wt.led.model.TemplateModel
import app.binding.MarqueeItemBaseBinding
import extensions.dpToPx
import adapter.ListItem
import com.wt.led.marquee.MarqueeTextView

class LinearTemplateViewHolder(view: View) : SwipeRecyclerview.SwipeViewHolder<ListItem<TemplateModel>>(view) {

    /**
     * Public so the adapter can attach a listener to menuLayout. It is resolved lazily and throws
     * IllegalArgumentException if the view has no data binding.
     */
    val binding: MarqueeItemBaseBinding by lazy {
        (DataBindingUtil.getBinding<ViewDataBinding>(view) ?: throw IllegalArgumentException("cannot find the matched layout."))
            as MarqueeItemBaseBinding
    }

    override fun bind(e: ListItem<TemplateModel>, position: Int, count: Int) {
        binding.executePendingBindings()
        val context = itemView.context
        val widthPixels = context.resources.displayMetrics.widthPixels
        val heightPixels = context.resources.displayMetrics.heightPixels
        val width = widthPixels.toFloat()
        // Screen width minus the 32dp spacing, scaled by the screen aspect ratio
        val height = ((width - dpToPx(context, 32)) * width / heightPixels).toInt()
        // The card and the title get the same height, so the marquee text fills the card.
        if (binding.titleText.width != height) {
            // Example: on a 1080x2340 screen where 32dp is 96 px, the height is (1080 − 96) × 1080
            // / 2340 ≈ 454 px.
            var layoutParams = binding.cardView.layoutParams
            layoutParams.height = height
            binding.cardView.layoutParams = layoutParams
            layoutParams = binding.titleText.layoutParams
            layoutParams.height = height
            binding.titleText.layoutParams = layoutParams
        }
        binding.titleText.setScreenOrientation(MarqueeTextView.SCREEN_ORIENTATION_LANDSCAPE)
        binding.template = e.model
    }

}
