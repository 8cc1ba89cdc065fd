/*
 * Watches a video player for a DynamicPlayView2: the first rendered frame sets the shared boolean
 * flag to true, and each surface size change posts a DelayedStart holding that flag and view to
 * run 400 ms later.
 */
package app.render

import com.wt.led.marquee.DynamicPlayView2
import kotlin.jvm.internal.Ref
import com.google.android.exoplayer2.video.VideoListener

class PlayerStateListener(
    @JvmField val view: DynamicPlayView2,
    @JvmField val state: Ref.BooleanRef
) : VideoListener {

    override fun onRenderedFirstFrame() {
        state.element = true
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        view.postDelayed(DelayedStart(state, view), 400)
    }

    override fun onVideoSizeChanged(width: Int, height: Int, rotation: Int, ratio: Float) {
    }
}
