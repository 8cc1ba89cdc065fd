/*
 * Sizes and fills one cell of a two-column template grid. On every bind it computes a cell height
 * from the screen size and gives even and odd positions mirrored side margins. It shows the
 * overlay and selection icon only while isEditState reports edit mode.
 */
package template.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.TemplateDetailBinding
import com.wt.led.R
import com.wt.led.model.TemplateModel
import extensions.dpToPx
import adapter.BindingViewHolder2
import adapter.ListItem
import com.wt.led.marquee.MarqueeTextView

class GridTemplateViewHolder(view: View, private val isEditState: () -> Boolean) :
    BindingViewHolder2<ListItem<TemplateModel>>(view) {

    /**
     * Looked up lazily on first use. It throws IllegalArgumentException when the view has no data
     * binding attached, and the cast fails for any other binding type.
     */
    private val binding: TemplateDetailBinding by lazy {
        (DataBindingUtil.getBinding<ViewDataBinding>(view) ?: throw IllegalArgumentException("cannot find the matched layout."))
            as TemplateDetailBinding
    }

    override fun bind(e: ListItem<TemplateModel>, position: Int, count: Int) {
        binding.executePendingBindings()
        val context = itemView.context
        val widthPixels = context.resources.displayMetrics.widthPixels
        val heightPixels = context.resources.displayMetrics.heightPixels
        val width = widthPixels.toFloat()
        // Two columns: half of the screen width minus the 48dp spacing, scaled by the screen aspect ratio
        val height = ((width - dpToPx(context, 48)) / 2 * width / heightPixels).toInt()
        val lp = (binding.content.layoutParams as RecyclerView.LayoutParams).apply {
            // Example: on a 1080x2340 screen where 48dp is 144 px, the height is (1080 − 144) / 2
            // × 1080 / 2340 = 216 px.
            this.height = height
            // Even positions (left column) get 16dp outside and 7dp inside, and odd positions
            // mirror that. The +0.5 rounds to the nearest pixel, so at density 3, 16dp gives 48 px
            // and 7dp gives 21 px.
            marginStart = ((if (position % 2 == 0) 16 else 7) * binding.content.context.resources.displayMetrics.density + 0.5f).toInt()
            marginEnd = ((if (position % 2 != 1) 7 else 16) * binding.content.context.resources.displayMetrics.density + 0.5f).toInt()
        }
        binding.content.layoutParams = lp
        if (binding.marqueeText.width != height) {
            val layoutParams = binding.marqueeText.layoutParams
            layoutParams.height = height
            binding.marqueeText.layoutParams = layoutParams
        }
        binding.marqueeText.setScreenOrientation(MarqueeTextView.SCREEN_ORIENTATION_LANDSCAPE)
        binding.template = e.model
        // isEditState is read at bind time, so a mode change only shows once the item is bound
        // again.
        binding.viewForeground.visibility = if (isEditState()) View.VISIBLE else View.GONE
        binding.btnStatus.visibility = if (isEditState()) View.VISIBLE else View.GONE
        if (isEditState()) {
            binding.btnStatus.icon = ContextCompat.getDrawable(itemView.context, if (e.model.selected) R.drawable.ic_select_icon else R.drawable.ic_unselect_icon)
        } else {
            binding.btnStatus.icon = null
        }
    }
}
