/*
 * Icon adapter for font choices. A selection runs at once when the font is none or already on the
 * device; otherwise a download starts first. Download reports go to FontDownloadResultHandler,
 * which shows a progress ring on the cell's foreground image and runs the selection once the font
 * is cached.
 */
package effect.ui

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleCoroutineScope
import app.font.FontDownloaderHolder
import com.wt.led.R
import com.wt.led.model.EffectIcon
import com.wt.led.model.TemplateModel
import com.wt.led.model.TextFont

open class EffectFontAdapter(
    layoutUiStyle: LayoutStyle,
    private val items2: List<EffectIcon>,
    private val template2: () -> TemplateModel,
    private val updateCallback2: (EffectIcon, newState: TemplateModel) -> Unit,
    private val customCallback2: ((
        initColor: Int,
        initAngle: Float,
        callback: (newColor: Int, newAngle: Float) -> Unit
    ) -> Unit)?,
    private val selectCallback2: (((value: Int) -> Unit) -> Unit)?,
    val context: Context,
    val lifecycleScope: LifecycleCoroutineScope
) : EffectIconAdapter(layoutUiStyle, items2, template2, updateCallback2, customCallback2, selectCallback2) {

    private var fontLoader = FontDownloaderHolder(context, lifecycleScope)

    override fun selectItem(holder: EffectViewHolder, i: Int, action :() -> Unit) {
        val icon = items2[i]
        // Assumes each item's value is a TextFont; any other type throws here.
        icon.font = icon.value as TextFont
        // About two dp of stroke; at density 3 this is 6.5 pixels.
        val progressDrawable = CircleProgressDrawable(strokeWidth = 2 * holder.itemView.context.resources.displayMetrics.density + 0.5f)
        if (
            icon.font == TextFont.None ||
            fontLoader.isExist(icon.font!!)
        ) {
            action()
        } else {
            // If the cell has no foreground image, nothing is downloaded and the action never
            // runs.
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_image_foreground)?.apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.foreground_stroke2)
                fontLoader.download(
                    icon,
                    FontDownloadResultHandler(this@EffectFontAdapter, this, action, icon, progressDrawable)
                )
            }
        }
    }
}
