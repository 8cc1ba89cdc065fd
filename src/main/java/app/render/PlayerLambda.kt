package app.render

import com.wt.led.marquee.DynamicPlayView
import container.Container
import playback.PlayerController
import util.Checks
import kotlin.jvm.internal.Lambda

/**
 * Builds a value selected by kind: 0 creates a looping, autoplaying PlayerController for a
 * DynamicPlayView; any other kind wraps a Container.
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
                // Each builder may build only once; a second build would fail this check.
                Checks.checkState(!builder.built)
                builder.built = true
                val player = PlayerController(builder)
                val view = target as DynamicPlayView
                // Repeat mode 2 is passed to loop playback.
                player.setRepeatMode(2)
                player.setPlayWhenReady(true)
                view.setPlayer(player)
                view.setInitPlayer(true)
                return player
            }
            else -> return Container.Wrapper<Any?>(target as Container)
        }
    }
}
