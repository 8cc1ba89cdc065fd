/*
 * Binds one grid cell of the media picker: thumbnail via Glide, a duration badge for type 3 items,
 * and the selection overlay. The camera placeholder at position 0 gets the take-photo icon; every
 * other item asks positionOf for its selection rank and selectedCountProvider for an offset, and
 * the difference becomes the number on btnStatus. The button's tag, "icon" or "text", chooses
 * between icon mode and numbered mode. Overlay drawables are shared companion instances.
 */
package app.media.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import app.binding2.BaseItemBinding
import app.media.model.MediaItem
import adapter.BindingViewHolder2
import adapter.ListItem
import com.bumptech.glide.Glide
import com.wt.led.R

class MediaViewHolder(
    val positionOf: ((MediaItem) -> Int)?,
    val selectedCountProvider: (() -> Int)?,
    view: View
) : BindingViewHolder2<Any?>(view) {

    /**
     * Binds the existing itemView lazily; throws if the inflated layout has no matching binding.
     */
    val _binding: BaseItemBinding by lazy {
        DataBindingUtil.bind<BaseItemBinding>(itemView)
            ?: throw IllegalArgumentException("cannot find the matched layout.")
    }

    val binding: BaseItemBinding
        get() = _binding

    override fun bind(data: Any?, position: Int, id: Int) {
        // Unchecked cast: data must be a ListItem of MediaItem, or a ClassCastException is thrown.
        data as ListItem<MediaItem>
        val item = data.data
        binding.executePendingBindings()
        // Holders are reused, so state left by an earlier bind is cleared before branching.
        binding.tvNewTag.background = null
        if (item.type == 3) {
            binding.tvDuration.visibility = View.VISIBLE
            binding.tvDuration.background = durationBackground
            // A NumberFormatException from formatDuration falls back to "0:00".
            val duration = try {
                item.formatDuration(item.duration)
            } catch (e: NumberFormatException) {
                "0:00"
            }
            binding.tvDuration.text = duration
        } else {
            binding.tvDuration.visibility = View.GONE
        }
        binding.tvNewTag.visibility = View.GONE
        // Saturation 1 keeps full colour and 0 renders greyscale; the filter is applied to the
        // thumbnail at the end of the non-camera branch.
        val mColorMatrix = ColorMatrix()

        // position 0 holds the take-photo entry when the camera is shown
        if (position == 0 && item.type == 6) {
            binding.viewForeground.setBackground(null)
            binding.btnStatus.visibility = View.GONE
            Glide.with(binding.ivMedia).load(R.drawable.sys_media_ic_take).into(binding.ivMedia)
            mColorMatrix.setSaturation(1f)
        } else {
            Glide.with(binding.ivMedia).load(item.uri).into(binding.ivMedia)

            //是否已选择
            val pos = item.let { positionOf!!.invoke(it) }
            // A rank above zero marks the item selected; any other rank clears the flag.
            item.selected = pos > 0
            // positionOf is force-unwrapped above, so it must be set whenever a non-camera item is
            // bound.
            if (item.selected) {
                //已选
                if (binding.btnStatus.getTag() == "icon") {
                    if (item.useIcon) {
                        binding.btnStatus.setIcon(
                            AppCompatResources.getDrawable(
                                itemView.context, R.drawable.sys_media_ic_select_icon
                            )
                        )
                        binding.btnStatus.visibility = View.GONE
                    }
                } else {
                    // The shown number is the rank minus the provider's offset, e.g. rank 5 with
                    // offset 2 shows 3; a result below 1 hides the button. selectedCountProvider
                    // must be non-null here.
                    val count: Int = pos - selectedCountProvider!!.invoke()
                    if (count >= 1) {
                        binding.btnStatus.visibility = View.VISIBLE
                    } else {
                        binding.btnStatus.visibility = View.GONE
                    }

                    // Counts of 100 or more use text size 20; counts up to 99 use 22.
                    if (count > 99) {
                        binding.btnStatus.setTextSize(20f)
                    } else if (count > 999) {
                        binding.btnStatus.setTextSize(17f)
                    } else {
                        binding.btnStatus.setTextSize(22f)
                    }
                    binding.btnStatus.setText(count.toString())
                    // useIcon picks the look of a selected numbered cell: selectedBackground,
                    // white text and full colour, or else unselectedBackground, grey text and a
                    // greyscale thumbnail.
                    if (item.useIcon) {
                        binding.viewForeground.setBackground(selectedBackground)
                        binding.btnStatus.setTextColor(Color.parseColor("#FFFFFF"))
                        mColorMatrix.setSaturation(1f)
                    } else {
                        binding.viewForeground.setBackground(unselectedBackground)
                        binding.btnStatus.setTextColor(Color.parseColor("#BBBBBB"))
                        mColorMatrix.setSaturation(0f)
                    }
                }
            } else {
                //未选
                binding.viewForeground.setBackground(null)
                // Unselected cells hide btnStatus in both modes; icon mode still swaps in the
                // unselect drawable, and text mode blanks the label so a reused holder shows no
                // old number.
                if (binding.btnStatus.getTag() == "icon") {
                    binding.btnStatus.setIcon(
                        AppCompatResources.getDrawable(
                            itemView.context, R.drawable.sys_media_ic_unselect_icon
                        )
                    )
                    binding.btnStatus.visibility = View.GONE
                } else if (binding.btnStatus.getTag() == "text") {
                    //显示为空
                    binding.btnStatus.setText("")
                    binding.btnStatus.visibility = View.GONE
                }

                mColorMatrix.setSaturation(1f)
            }
            val mColorFilter = ColorMatrixColorFilter(mColorMatrix)
            binding.ivMedia.setColorFilter(mColorFilter)
        }
    }

    /**
     * Created once and shared by every holder, so changing one drawable's state affects all cells
     * that use it.
     */
    companion object {
        val selectedBackground = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#80FF669C")))
        }

        val unselectedBackground = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#221A1414")))
        }

        /**
         * Linear gradient from the first colour at the bottom to transparent toward the top,
         * placed behind the duration text.
         */
        val durationBackground = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(
                Color.parseColor("#80000000"),
                Color.TRANSPARENT,
                Color.TRANSPARENT
            )
        ).also { it.gradientType = GradientDrawable.LINEAR_GRADIENT }
    }
}
