package play.handlers

import app.ads.MarqueeAttrs
import com.wt.led.ui.play.PlayFragment
import kotlinx.coroutines.delay

class BackStackFlow(
    val fragment: PlayFragment
) {

    /**
     * Resets the marquee attributes after a 200 ms pause.
     */
    suspend fun execute() {
        delay(200)
        val defaultMetaData = MarqueeAttrs.of(fragment)
        defaultMetaData.reset()
    }

}
