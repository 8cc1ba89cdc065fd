/*
 * Builds the list of effect sections for one editor tab and binds each section row to child icon
 * adapters. The section list is fixed at construction from type: 0 gives five scrolling effect
 * rows, 1 gives font, colour, stroke and shadow, 2 gives background colour, image, dynamic and
 * frame, and any other value gives no rows. Each bind creates fresh child adapters that read the
 * current template through selectedProvider and report picks through onSelect with the row
 * position. Every child adapter goes into holders, so a pick in any row refreshes the selection
 * marks of all rows.
 */
package effect.ui

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.ArraySet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import analytics.meta.AnalyticsHelper
import com.wt.led.R
import com.wt.led.model.EffectBtnBuilder
import com.wt.led.model.EffectIcon
import com.wt.led.model.TemplateModel
import util.clickDelay
import java.io.File
import java.util.Locale

class EffectSectionAdapter(
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val context: Context,
    private val type: Int,
    private val selectedProvider: () -> TemplateModel,
    private val onSelect: (EffectIcon, TemplateModel, Int) -> Unit,
    private val onSlide: (Int, Float, (Int, Float) -> Unit) -> Unit,
    private val onPanel: (((Int) -> Unit) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Child adapters from every onBindViewHolder call; they are added on each bind and not removed
     * in this class, so refreshSelected also reaches adapters of rows bound earlier.
     */
    private val holders = ArraySet<EffectIconAdapter>()

    private val sections: List<EffectLayoutItem> = when (type) {
        0 -> {
            val effects = EffectBtnBuilder.effects()
            val leds = EffectBtnBuilder.leds()
            val flashs = EffectBtnBuilder.flashs()
            val scrolls = EffectBtnBuilder.scrolls()
            val textSizes = EffectBtnBuilder.textSizes()

            listOf(
                EffectLayoutItem(R.string.barrage_effect, LayoutStyle.HORIZONTAL_SCROLL, effects),
                EffectLayoutItem(R.string.led, LayoutStyle.HORIZONTAL_SCROLL, leds),
                EffectLayoutItem(R.string.flash, LayoutStyle.HORIZONTAL_SCROLL, flashs),
                EffectLayoutItem(R.string.scroll_speed, LayoutStyle.HORIZONTAL_SCROLL, scrolls),
                EffectLayoutItem(R.string.text_size, LayoutStyle.HORIZONTAL_SCROLL, textSizes),
            )
        }

        1 -> {
            // The locales list exists from API 24 (N); older versions read the single locale
            // field.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales.get(0)
            } else {
                context.resources.configuration.locale
            }
            // Chinese gets a script tag for the font list: a locale with script Hant gives
            // zh-Hant, and without a script country TW, HK or MO gives zh-Hant while any other
            // country, such as CN, gives zh-Hans. Other languages use the bare lowercase code, so
            // en_US gives en.
            val lang = when(locale.language.lowercase(Locale.ROOT)) {
                "zh" -> if (!TextUtils.isEmpty(locale.script)) "${locale.language.lowercase(Locale.ROOT)}-${locale.script}" else
                    if (arrayOf("mo", "hk", "tw").contains(locale.country.lowercase(Locale.ROOT))) "zh-Hant" else "zh-Hans"
                else -> locale.language.lowercase(Locale.ROOT)
            }

            val textFonts = EffectBtnBuilder.textFonts(lang)
            val textColors = EffectBtnBuilder.textColors()
            val strokeSizes = EffectBtnBuilder.strokeSizes()
            val strokeColors = EffectBtnBuilder.strokeColors()
            val shadowSizes = EffectBtnBuilder.shadowSizes()
            val shadowColors = EffectBtnBuilder.shadowColors()

            listOf(
                EffectLayoutItem(R.string.font, LayoutStyle.FONT_LIST, textFonts),
                EffectLayoutItem(R.string.color, LayoutStyle.HORIZONTAL_SCROLL_COLOR, textColors),
                EffectLayoutItem(R.string.stroke, LayoutStyle.GRID_COLOR, strokeSizes, strokeColors),
                EffectLayoutItem(R.string.shadow, LayoutStyle.GRID_COLOR, shadowSizes, shadowColors),
            )
        }

        2 -> {
            val bgColors = EffectBtnBuilder.backgroundColors()
            val bgImg = EffectBtnBuilder.backgroundImg()
            val bgCustom = EffectBtnBuilder.backgroundCustom()
            val bgDynamic = EffectBtnBuilder.backgroundDynamic()
            val frames = EffectBtnBuilder.frame()

            // The image row has an empty secondary list and bgCustom as its custom tile, which
            // drives the add-image button bound below.
            listOf(
                EffectLayoutItem(R.string.color, LayoutStyle.HORIZONTAL_SCROLL_COLOR, bgColors),
                EffectLayoutItem(R.string.image, LayoutStyle.HORIZONTAL_SCROLL_CUSTOM, bgImg, listOf(), bgCustom),
                EffectLayoutItem(R.string.dynamic, LayoutStyle.HORIZONTAL_SCROLL_FRAME, bgDynamic),
                EffectLayoutItem(R.string.frame, LayoutStyle.HORIZONTAL_SCROLL_FRAME, frames),
            )
        }

        else -> listOf()
    }

    /**
     * GRID_COLOR, FONT_LIST and the remaining styles all fall through to item_effect, so that
     * layout must hold recycler_color as well as tv_title and recycler.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // the view type is the ordinal of the section's layout style
        val layoutId = when (type) {
            LayoutStyle.HORIZONTAL_SCROLL_COLOR.ordinal -> R.layout.item_effect_color
            LayoutStyle.HORIZONTAL_SCROLL_CUSTOM.ordinal -> R.layout.item_effect_custom_image
            else -> R.layout.item_effect
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return EffectViewHolder(view)
    }

    override fun getItemCount(): Int = sections.size

    /**
     * Rows of the same style share recycled holders, and onCreateViewHolder maps the ordinal back
     * to a layout.
     */
    override fun getItemViewType(position: Int) = sections[position].layoutStyle.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]
        holder as EffectViewHolder
        // 标题
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_title).setText(section.title)

        val rv = holder.itemView.findViewById<RecyclerView>(R.id.recycler)

        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // 不要让RecyclerView自己处理滚动事件，而是让父布局处理
        rv.isNestedScrollingEnabled = false

        // Wraps the constructor callback for child adapters: it adds this row's position,
        // refreshes every held adapter, and for GRID_COLOR rows hides the colour row while the
        // template matches the first entry of the size list and shows it otherwise.
        val onSelect: (EffectIcon, TemplateModel) -> Unit = { icon, temp ->
            onSelect(icon, temp, position)
            holders.forEach { h -> h?.refreshSelected() }

            if (section.layoutStyle == LayoutStyle.GRID_COLOR) {
                val rvColor = holder.itemView.findViewById<RecyclerView>(R.id.recycler_color)

                if (section.itemList[0].equalsState(temp)) {
                    rvColor.visibility = View.GONE
                } else {
                    rvColor.visibility = View.VISIBLE
                }
            }
        }

        val curSection = section.layoutStyle

        when(curSection) {
            LayoutStyle.FONT_LIST -> {
                // Font rows get an EffectFontAdapter, which also takes the view context and the
                // coroutine scope; every other style, including the GRID_COLOR size list, uses
                // EffectIconAdapter.
                EffectFontAdapter(section.layoutStyle,
                    section.itemList,
                    selectedProvider, onSelect, onSlide, onPanel, rv.context, lifecycleOwner) .apply {
                    holders.add(this)
                    rv.adapter = this
                }
            }
            else -> EffectIconAdapter(section.layoutStyle,
                section.itemList,
                selectedProvider, onSelect, onSlide, onPanel).apply {
                holders.add(this)
                rv.adapter = this
            }
        }

        if (section.layoutStyle == LayoutStyle.GRID_COLOR) {
            val rvTwo = holder.itemView.findViewById<RecyclerView>(R.id.recycler_color)

            // Initial visibility follows the same first-entry rule the select callback applies
            // later.
            if (section.itemList[0].equalsState(selectedProvider())) {
                rvTwo.visibility = View.GONE
            } else {
                rvTwo.visibility = View.VISIBLE
            }

            // 设置颜色行的动画兼容
            (rvTwo.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // 不要让RecyclerView自己处理滚动事件，而是让父布局处理
            rvTwo.isNestedScrollingEnabled = false

            // Unlike the size list's callback, this one leaves the colour row's visibility alone.
            val onSelect2: (EffectIcon, TemplateModel) -> Unit = { icon, temp ->
                onSelect(icon, temp, position)
                holders.forEach { h -> h?.refreshSelected() }
            }
            // secondaryItemList has to be set for each GRID_COLOR section, which holds for the
            // stroke and shadow rows built above.
            EffectIconAdapter(LayoutStyle.HORIZONTAL_SCROLL_COLOR,
                section.secondaryItemList!!,
                selectedProvider, onSelect2, onSlide, onPanel).apply {
                holders.add(this)
                rvTwo.adapter = this
            }
        }

        if (section.layoutStyle == LayoutStyle.HORIZONTAL_SCROLL_CUSTOM) {
            val customView = holder.itemView.findViewById<ConstraintLayout>(R.id.custom).findViewById<AppCompatImageView>(R.id.iv_image)

            if (section.custom!!.res > 0) customView.setImageResource(section.custom!!.res)

            customView.clickDelay {
                // The panel calls back with an Int, which is stored on the custom icon for the
                // current template; the icon is then selected with this row's position and every
                // row is rebound, building new child adapters. When onPanel is null the tap does
                // nothing.
                onPanel?.invoke {
                    AnalyticsHelper.trackEvent(customView.context, "BarrageCreationPageBackgroundTap", "添加图片")
                    section.custom!!.updateCustom(selectedProvider(), it)

                    onSelect(section.custom!!, selectedProvider(), position)
                    notifyDataSetChanged()  // 从本地存储中更新列表
                }
            }

            val rvBg = holder.itemView.findViewById<RecyclerView>(R.id.recycler_img)

            (rvBg.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // 不要让RecyclerView自己处理滚动事件，而是让父布局处理
            rvBg.isNestedScrollingEnabled = false

            val onSelectBg: (EffectIcon, TemplateModel) -> Unit = { icon, temp ->
                onSelect(icon, temp, position)
                holders.forEach { h -> h?.refreshSelected() }
            }
            // Long-pressing a saved background stores 1 on the custom icon, reports the pick with
            // the tapped item's position, deletes that image file, then rebinds all rows.
            val onLongClick: (EffectIcon, Int) -> Unit = { icon, pos ->
                AnalyticsHelper.trackEvent(rvBg.context, "BarrageCreationPageBackgroundTap", "删除图片")

                section.custom?.updateCustom(selectedProvider(), 1) // 获取默认背景
                // 更新模板
                onSelect(icon, selectedProvider(), pos)

                val fbg = File("${EffectBtnBuilder.bgsCustomDir(rvBg.context)}/${icon.value}.jpg")
                if (fbg.exists()) fbg.delete() // 删除文件

                notifyDataSetChanged()  // 从本地存储中更新列表
            }

            // The list is read from storage on each bind, which is why notifyDataSetChanged is
            // enough to show added or deleted images.
            EffectIconAdapter(section.layoutStyle,
                EffectBtnBuilder.backgroundsCustom(rvBg.context),
                selectedProvider, onSelectBg, onSlide, onPanel)
                .apply {
                    holders.add(this)
                    this.pendingPosition = R.layout.popup_delete
                    longClickCallback = onLongClick
                    rvBg.adapter = this
                }
        }

    }
}
