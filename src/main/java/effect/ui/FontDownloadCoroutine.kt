/*
 * Turns one download report into the cell's foreground state. Failure hides it and shows a network
 * error toast, and a cached font hides it and runs the selection. Partial progress shows the ring,
 * and anything else hides it.
 */
package effect.ui

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.wt.led.R
import com.wt.led.model.EffectIcon

internal suspend fun FontDownloadCoroutine(
    success: Boolean,
    imageView: AppCompatImageView,
    adapter: EffectFontAdapter,
    isCached: Boolean,
    onCached: () -> Unit,
    icon: EffectIcon,
    progressDrawable: CircleProgressDrawable
) {
    if (!success) {
        imageView.visibility = View.INVISIBLE
        imageView.background = null
        imageView.setImageDrawable(null)
        Toast.makeText(
            adapter.context,
            R.string.network_error_try_again,
            Toast.LENGTH_SHORT
        ).show()
    } else if (isCached) {
        imageView.visibility = View.INVISIBLE
        imageView.background = null
        imageView.setImageDrawable(null)
        onCached()
    } else if (icon.downloadProgress > 0.0f && icon.downloadProgress < 1.0f) {
        imageView.visibility = View.VISIBLE
        imageView.setBackgroundResource(R.drawable.foreground_stroke2)
        progressDrawable.progress = icon.downloadProgress
        progressDrawable.invalidateSelf()
        imageView.setImageDrawable(progressDrawable)
    } else {
        imageView.visibility = View.INVISIBLE
        imageView.background = null
        imageView.setImageDrawable(null)
    }
}
