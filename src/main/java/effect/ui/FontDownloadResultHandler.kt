/*
 * Download callback that takes success and cached flags and forwards each report to
 * FontDownloadCoroutine on the main dispatcher of the adapter's lifecycle scope. As a result,
 * reports arriving after that scope is cancelled never touch the views.
 */
package effect.ui

import androidx.appcompat.widget.AppCompatImageView
import com.wt.led.model.EffectIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class  FontDownloadResultHandler(
    private val adapter: EffectFontAdapter,
    private val imageView: AppCompatImageView,
    private val onComplete: () -> Unit,
    private val icon: EffectIcon,
    private val progressDrawable: CircleProgressDrawable
) : (Boolean, Boolean) -> Unit {
    override fun invoke(success: Boolean, isCached: Boolean) {
        // Views are only touched on the main thread
        adapter.lifecycleScope.launch(Dispatchers.Main) {
            FontDownloadCoroutine(
                success,
                imageView,
                adapter,
                isCached,
                onComplete,
                icon,
                progressDrawable
            )
        }
    }
}
