/*
 * Checks that DynamicPlayView2 plays the video asset named by playId on a looping player, rotates
 * the surface in one case, and points the same player at a new file when playId changes.
 */
package com.wt.led.marquee

import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DynamicPlayView2Test {
    @Test
    fun startPlayPreparesTheTemplatesVideoLooping() {
        val view = DynamicPlayView2(RuntimeEnvironment.getApplication(), null)
        view.playId = 3001
        view.startPlay()
        val player = view.mPlayer
        assertTrue(player.isPlaying)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        // The URI is built from playId: 3001 gives template/3001.mp4 under the asset path.
        assertEquals("file:///android_asset/template/3001.mp4", player.mediaSource.mediaItem.playbackProperties.uri.toString())
        view.adjustVideoSurface(300, 3003)
        assertEquals(90f, view.getChildAt(0).let { (it as com.google.android.exoplayer2.ui.PlayerView).videoSurfaceView.rotation })
        view.playId = 3002
        view.startPlay()
        // The player object from the first start is reused, now holding 3002.mp4.
        assertTrue(player.mediaSource.mediaItem.playbackProperties.uri.toString().endsWith("3002.mp4"))
    }
}
