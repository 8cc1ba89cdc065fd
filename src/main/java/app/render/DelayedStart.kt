package app.render

import com.wt.led.marquee.DynamicPlayView2
import kotlin.jvm.internal.Ref

/** After the surface changed size, starts the video again unless a frame has been shown. */
class DelayedStart(private val shown: Ref.BooleanRef, private val view: DynamicPlayView2) : Runnable {
    override fun run() {
        // Skipped once a frame is shown, so playback is not restarted.
        if (!shown.element) view.startPlay()
    }
}
