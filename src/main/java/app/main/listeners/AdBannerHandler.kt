/*
 * Places a supplied banner view into the fragment's ad container. It sizes the banner to wrap its
 * content, with zero margins, and centres it.
 */
package app.main.listeners

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.wt.led.ui.main.MainFragment

class AdBannerHandler(private val f: MainFragment) : (View) -> Unit {
    override fun invoke(banner: View) {
        // Clearing the container first means each call leaves at most one banner in it.
        f.binding.adContainer.removeAllViews()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 0, 0)
        params.gravity = Gravity.CENTER
        banner.layoutParams = params
        f.binding.adContainer.addView(banner)
    }
}
