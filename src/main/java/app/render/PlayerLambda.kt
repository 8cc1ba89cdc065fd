package app.render

import com.wt.led.marquee.DynamicPlayView
import com.google.android.exoplayer2.SimpleExoPlayer as PlayerController
import kotlin.jvm.internal.Lambda

/**
 * Builds a value selected by kind: 0 creates a looping, autoplaying PlayerController for a
 * DynamicPlayView; any other kind gives null.
 */
class PlayerLambda(
    target: Any,
    kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any = target

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val builder = PlayerController.Builder((target as DynamicPlayView).context)
                val player = builder.build()
                val view = target as DynamicPlayView
                // Repeat mode 2 is passed to loop playback.
                player.setRepeatMode(2)
                player.setPlayWhenReady(true)
                view.player = player
                view.initPlayer = true
                return player
            }
            else -> return null
        }
    }
}
