/*
 * Starts single-image picking for an EffectFragment. It stores the listener on the fragment, then
 * launches CustomImageActivity through pickerLauncher, asking for one image with GIFs excluded.
 */
package app.creation.effect

import android.content.Intent
import com.wt.led.ui.custom.CustomImageActivity

/**
 * 图片选择器展示 lambda：设置选图回调后启动 CustomImageActivity。
 */
class ImagePickLauncher(
    private val fragment: EffectFragment
) : (((Int) -> Unit)) -> Unit {

    override fun invoke(listener: ((Int) -> Unit)) {
        // The listener is stored before the launch, so it is already set when a result comes back.
        fragment.onSelectionChanged = listener
        fragment.pickerLauncher.launch(
            Intent(fragment.requireContext(), CustomImageActivity::class.java).apply {
                putExtra("mediaType", "IMAGE")
                putExtra("isNeedGif", false)
                putExtra("maxSelectCount", 1)
            },
            null
        )
    }
}
