/*
 * Binds effect icons into RecyclerView cells, showing each icon's image, VIP tag and text, and
 * giving the one whose state matches the current template a border. A tap reaches selectItem
 * through EffectClickHandler. The action it runs updates the template and rebinds the old and new
 * selected cells, with selectedHolder as the state shared between binding and selection.
 */
package effect.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.SheetState
import app.view.setOnSingleClickListener
import com.bumptech.glide.Glide
import com.wt.led.App
import com.wt.led.R
import com.wt.led.model.EffectIcon
import com.wt.led.model.TemplateModel

open class EffectIconAdapter(
    val layoutUiStyle: LayoutStyle,
    val itemList: List<EffectIcon>,
    internal val template: () -> TemplateModel,
    internal val updateCallback: (EffectIcon, newState: TemplateModel) -> Unit,
    internal val customCallback: ((
        initColor: Int,
        initAngle: Float,
        callback: (newColor: Int, newAngle: Float) -> Unit
    ) -> Unit)?,
    private val selectCallback: (((value: Int) -> Unit) -> Unit)?
) : RecyclerView.Adapter<EffectViewHolder>() {

    /**
     * Set this before binding, because cells bound while it is null get no long-click listener.
     */
    var longClickCallback: ((icon: EffectIcon, position: Int) -> Unit)? = null
    private var selectedIndex: Int = -1

    /**
     * Last holder bound as matching the template; rebinding it after a change clears its border.
     */
    var selectedHolder: EffectViewHolder? = null

    var clickedPosition = 0
    var pendingPosition = 0

    override fun getItemCount() = itemList.size

    override fun getItemViewType(position: Int): Int {
        return layoutUiStyle.ordinal
    }

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        bindHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        // Ordinal 1 picks the small round layout, 3 or 4 the cornered one, anything else the round
        // one; every item shares the style's ordinal as its view type.
        val view = LayoutInflater.from(parent.context).inflate(
            if (viewType == 1)
                R.layout.item_effect_btn_round_small
            else {
                if (viewType == 4 || viewType == 3) {
                    R.layout.item_effect_btn_corners
                } else {
                    R.layout.item_effect_btn_round
                }
            },
            parent, false
        )
        return EffectViewHolder(view)
    }

    /**
     * The default runs the action immediately; overrides can run it later or not at all.
     */
    open fun selectItem(holder: EffectViewHolder, i: Int, action :() -> Unit) {
        action()
    }

    open fun bindHolder(holder: EffectViewHolder) {
        // Uses the holder's current position rather than a passed one, so refreshSelected can
        // rebind any holder; NO_POSITION (-1) or an index past the end stops the bind.
        val position = holder.adapterPosition
        if (position < 0 || position > itemList.size - 1) return
        val icon = itemList[position]
        val iv = holder.itemView.findViewById<AppCompatImageView>(R.id.iv_image)
        if (icon.res > 0) {
            iv.setImageResource(icon.res)
        } else if (!icon.path.isNullOrEmpty()) {
            Glide.with(iv).load(icon.path).into(iv);
        }
        if (icon.equalsState(template())) {
            selectedIndex = position
            selectedHolder = holder
            val ivBorder = holder.itemView.findViewById<AppCompatImageView>(R.id.iv_image_foreground)
            ivBorder.setBackgroundResource(if (layoutUiStyle.ordinal == 3 || layoutUiStyle.ordinal == 4
            ) {
                R.drawable.foreground_stroke_corners
            } else {
                R.drawable.foreground_stroke
            })
            ivBorder.visibility  = View.VISIBLE
        } else {
            val ivBorder = holder.itemView.findViewById<AppCompatImageView>(R.id.iv_image_foreground)
            ivBorder.visibility  = View.INVISIBLE
        }
        val vipTag = holder.itemView.findViewById<View>(R.id.vip_tag)
        val app = vipTag.context.applicationContext as App
        // The VIP tag shows only for VIP icons while the billing sheet state is anything but HIDE.
        if (app.billing().sheetState.value != SheetState.HIDE && icon.isVip) {
            vipTag.visibility = View.VISIBLE
        } else {
            vipTag.visibility = View.INVISIBLE
        }
        val font = holder.itemView.findViewById<AppCompatTextView>(R.id.tv_font)
        if (!icon.text.isNullOrEmpty()) {
            font.visibility = View.VISIBLE
            font.text = icon.text
        } else {
            font.visibility = View.GONE
        }
        // The handler captures this position, so the click acts on the index from bind time.
        holder.itemView.setOnSingleClickListener(onClick = EffectClickHandler(this, holder, position, icon))
        if(longClickCallback != null) {
            holder.itemView.setOnLongClickListener(EffectLongClickListener(this, position))
        }
    }

    fun refreshSelected() {
        selectedHolder?.let { bindHolder(it) }
    }
}
