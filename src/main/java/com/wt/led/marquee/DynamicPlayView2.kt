/*
 * Hosts an ExoPlayer and its PlayerView inside a LinearLayout and builds both when the view is
 * constructed. Callers set playId and call startPlay, which resets any current playback and
 * prepares template/<playId>.mp4 as a looping source. Because playWhenReady is already on,
 * playback begins as soon as the source is ready. Once setLifecycleObserver registers the view,
 * onStart and onStop toggle playWhenReady, and onDestroy resets playId and releases the player. On
 * a playback error, a PlayerRetry is posted 100 ms later.
 */
package com.wt.led.marquee

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.wt.led.R
import playback.PlayerRetry
import app.render.PlayerStateListener
import java.io.File
import java.util.Objects
import kotlin.jvm.internal.Ref

class DynamicPlayView2(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), DefaultLifecycleObserver {

  private lateinit var playerView: PlayerView

  lateinit var mPlayer: SimpleExoPlayer

  var playId = 0

  var initPlayer = false

  companion object {

    const val DEFAULT_PLAY_ID = 0

  }

  init {
    initPlayerView()
  }

  /**
   * Repeat-all loops the video endlessly; initPlayer records that a player now exists.
   */
  private fun getPlayer(): SimpleExoPlayer {
    val player = SimpleExoPlayer.Builder(context).build()
    player.repeatMode = Player.REPEAT_MODE_ALL
    player.playWhenReady = true
    player.addListener(PlayerListener())
    initPlayer = true
    return player
  }

  private fun getPlayerView(): PlayerView {
    // With a null parent, the root's XML layout params are dropped; the cast fails unless the
    // layout root is a PlayerView.
    val view = LayoutInflater.from(context).inflate(R.layout.dynamic_layout, null)
    val playerView = view as PlayerView
    mPlayer = getPlayer()
    playerView.player = mPlayer
    // Video events also go to PlayerStateListener, together with a fresh boolean holder.
    mPlayer.addVideoListener(PlayerStateListener(this, Ref.BooleanRef()))
    return playerView
  }

  override fun onCreate(owner: LifecycleOwner) {}

  override fun onStart(owner: LifecycleOwner) {
    if (!mPlayer.playWhenReady) {
      mPlayer.playWhenReady = true
    }
  }

  override fun onResume(owner: LifecycleOwner) {}

  override fun onPause(owner: LifecycleOwner) {}

  override fun onStop(owner: LifecycleOwner) {
    if (mPlayer.playWhenReady) {
      mPlayer.playWhenReady = false
    }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Resets playId to 0, so a later startPlay would target template/0.mp4.
    playId = 0
    mPlayer.stop(false)
    mPlayer.release()
  }

  fun initPlayerView() {
    playerView = getPlayerView()
    addView(playerView)
  }

  fun adjustVideoSurface(width: Int, height: Int) {
    // Returns without change while the surface view does not exist yet.
    val surfaceView: View = playerView.videoSurfaceView ?: return
    // The cast assumes the surface sits in a FrameLayout; width and height are set before the
    // 90-degree rotation, so they swap on screen.
    val layoutParams = surfaceView.layoutParams as FrameLayout.LayoutParams
    layoutParams.gravity = Gravity.CENTER
    layoutParams.width = width
    // Takes 1080/1920 of the width when height is 3003, otherwise of the screen height, with
    // integer math. For example, width 1080 gives 1080*1080/1920 = 607, and a 2400-pixel screen
    // gives 1350.
    layoutParams.height = (if (height == 3003) width else surfaceView.resources.displayMetrics.heightPixels) * 1080 / 1920
//    set view location
    surfaceView.layoutParams = layoutParams
//    set view rotation
    surfaceView.rotation = 90F
  }

  fun preparePlayer() {
    if (mPlayer.isPlaying
      || mPlayer.isLoading
    ) {
      // stop(true) resets the player before the new source is set.
      mPlayer.stop(true)
    }
    val context = context
    val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(context, "exoplayer")
    // For example, playId 12 selects template/12.mp4.
    val path = "//android_asset/template/${playId}.mp4"
    val uri = Uri.fromFile(File(path))
    val mediaItem: MediaItem = MediaItem.Builder()
        .setUri(uri)
        .build()
    // Throws NullPointerException if the built item has no playback properties.
    Objects.requireNonNull(mediaItem.playbackProperties)
    mPlayer.setMediaSource(ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem))
  }

  /** Loads the video of playId and starts it. */
  fun startPlay() {
    preparePlayer()
    // prepare must follow setMediaSource; with playWhenReady already set, playback starts once the
    // video has buffered.
    mPlayer.prepare()
  }

  fun setLifecycleObserver(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(this)
  }

  /**
   * Declared inner so that it can read the view's fields and post to the view.
   */
  inner class PlayerListener : Player.EventListener {

    /**
     * Prints the error, then queues a PlayerRetry for this view after 100 ms.
     */
    override fun onPlayerError(e: ExoPlaybackException) {
      e.printStackTrace()
      this@DynamicPlayView2.hashCode()
      val whd = width
      val hgtg = height
      initPlayer
      mPlayer.playWhenReady
      playId
      // retry shortly after the error
      this@DynamicPlayView2.postDelayed(PlayerRetry(this@DynamicPlayView2), 100)
    }

  }

}
