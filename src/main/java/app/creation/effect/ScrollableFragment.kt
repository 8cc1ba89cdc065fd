/*
 * Bottom-sheet colour picker that keeps its choice in selectedColor and brightness and reports
 * both to colorListener when confirm is pressed. The caller must set colorListener before the view
 * is created. The picker, the strip's layout and its scrolling are wired to this sheet through
 * WrappedListener, LayoutSizeListener and ScrollListener. onScrolled passes a scroll offset to
 * selectPaletteIndex, which reads the colour and scale at that offset, updates the tip and hex
 * preview, and stores the scale as brightness.
 */
package app.creation.effect

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import app.binding.AbstractColorPickerBinding
import app.ext.debounceClick
import app.sheetdialog.BaseBottomSheetDialogFragment
import app.sheetdialog.BindingProvider
import com.wt.led.R
import kotlin.jvm.internal.Ref
import java.util.Locale

class ScrollableFragment : BaseBottomSheetDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_color_select
    }

    private val b = autoClearValue<AbstractColorPickerBinding>(BindingProvider(this))

    val binding: AbstractColorPickerBinding get() = b.value

    var colorListener: ((Int, Float) -> Unit)? = null

    /**
     * Stays white unless the caller sets another colour; ColorPaletteAction leaves it white when
     * it is given 0.
     */
    var selectedColor: Int = Color.WHITE

    /**
     * Starts at the caller's value and is replaced by the scale found on each selectPaletteIndex
     * call.
     */
    var brightness: Float = 0.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_DEFAULT, R.style.AppBottomSheet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // colorListener is a plain field, so a sheet that the system recreates has it null and
        // dismisses itself here before any view is wired.
        if (colorListener == null) {
            dismiss()
            return
        }
        binding.btnClose.debounceClick {
            dismissAllowingStateLoss()
        }
        binding.btnConfirm.debounceClick {
            // selectPaletteIndex changes brightness but not selectedColor, so this reports
            // whatever selectedColor currently holds. The close button reports nothing.
            colorListener?.invoke(selectedColor, brightness)
            dismissAllowingStateLoss()
        }
        binding.colorLinearView.setStartColor(selectedColor)
        binding.colorPicker.setColor(selectedColor)
        binding.colorPicker.onColorChangeListener = WrappedListener(this)
        // An IntRef gives LayoutSizeListener a mutable Int that lasts beyond this call.
        val counter = Ref.IntRef()
        binding.colorScaleBgScroll.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutSizeListener(this, counter)
        )
        binding.colorScaleBgScroll.setOnScrollChangeListener(ScrollListener(this))
    }

    internal fun selectPaletteIndex(index: Int) {
        // colorAtOffset returns a colour and a scale for the offset, and the pair is destructured
        // here.
        val (argb, scale) = binding.colorLinearView.colorAtOffset(index)
        binding.colorTip.setBackgroundColor(argb)
        applyColorPreview(argb)
        brightness = scale
    }

    internal fun applyColorPreview(argb: Int) {
        // Channels are taken by shifting and masking with 0xFF; for example, 0xFF336699 gives r =
        // 51, g = 102 and b = 153.
        val a = 0xFF
        val r = (argb shr 16) and a
        val g = (argb shr 8) and a
        val b = argb and a
        // With alpha ff, the eight hex digits lose their first two, so ff336699 becomes 336699;
        // this assumes an alpha of at least 0x10, so that eight digits are produced.
        val hex = Integer.toHexString(argb).substring(2, 8).lowercase(Locale.ROOT)
        binding.tvColorValue.text = hex
        // Weighted sum for the example: 51 × 0.299 + 102 × 0.578 + 153 × 0.114 ≈ 91.6, which is
        // below 192, so the label text is white.
        val y = b * 0.114 + g * 0.578 + r * 0.299
        val contrastColor = if (y >= 192) Color.BLACK else Color.WHITE
        binding.tvColorValue.setTextColor(contrastColor)
        val density = binding.tvColorValue.context.resources.displayMetrics.density
        // The stroke is 2 dp rounded down to whole px, and the radius is 4 dp kept as a float with
        // 0.5 added; for example, density 3 gives a stroke of 6 and a radius of 12.5.
        val strokeWidth = (2 * density + 0.5f).toInt()
        val cornerRadius = 4 * density + 0.5f
        val bgDrawable = android.graphics.drawable.GradientDrawable().apply {
            setColor(argb)
            setStroke(strokeWidth, contrastColor)
            this.cornerRadius = cornerRadius
        }
        binding.tvColorValue.background = bgDrawable
    }

    /** The shade picked when the sheet opened, as a share of the strip; the strip scrolls back to it. */
    val savedScrollY: Float get() = brightness

    /** The strip scrolled: the shade under the marker in its middle is picked. */
    fun onScrolled(scrollY: Int) = selectPaletteIndex(scrollY)

    companion object {
        // Style value passed to setStyle in onCreate, together with the AppBottomSheet theme.
        const val STYLE_DEFAULT = 0
        const val SCROLL_FLAG = 0
    }
}
