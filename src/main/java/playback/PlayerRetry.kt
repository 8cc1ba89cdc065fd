package playback

import com.wt.led.marquee.DynamicPlayView2

/** Starts the view's video again after a playback error. */
class PlayerRetry(private val view: DynamicPlayView2) : Runnable {
    /**
     * Each run calls startPlay once; it neither counts nor limits retries.
     */
    override fun run() {
        view.startPlay()
    }
}
