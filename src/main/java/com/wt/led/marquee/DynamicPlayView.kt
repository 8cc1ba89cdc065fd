/*
 * Shows a PlayerView whose player follows a lifecycle owner. Once setLifecycleObserver registers
 * the view, onStart turns play-when-ready on, onStop turns it off and onDestroy stops and releases
 * the player. The player is built lazily, so whichever of getPlayer or a lifecycle callback
 * reaches it first creates it. The companion also shows an asset background image for dynamic
 * templates and hides the image otherwise.
 */
package com.wt.led.marquee

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.wt.led.model.TemplateModel
import app.render.PlayerLambda

class DynamicPlayView(context: Context, attrs: AttributeSet?) : PlayerView(context, attrs), DefaultLifecycleObserver {

  /**
   * Built on first access by invoking PlayerLambda with this view and 0; the cast throws if that
   * result is not a SimpleExoPlayer.
   */
  private val mPlayer: SimpleExoPlayer by lazy { PlayerLambda(this, 0)() as SimpleExoPlayer }

  var playId = 0

  var initPlayer = false

  companion object {

    const val DEFAULT_PLAY_ID = 0

    /** The view's player, built on first use. */
    @JvmStatic
    fun getPlayer(view: DynamicPlayView): SimpleExoPlayer = view.mPlayer

    @JvmStatic
    fun loadTemplateBackground(view: AppCompatImageView, model: TemplateModel?) {
      if (null != model && model.isDynamic()) {
        // The file name comes from backgroundPreset, e.g. preset 7 loads template/7.webp from the
        // assets.
        Glide.with(view)
            .load("//android_asset/template/${model.backgroundPreset}.webp")
            .into(view)

        view.visibility = View.VISIBLE
      } else {
        // A null or non-dynamic model hides the image and removes it from layout.
        view.visibility = View.GONE
      }
    }
  }

  override fun onCreate(owner: LifecycleOwner) {}

  override fun onStart(owner: LifecycleOwner) {
    if (!mPlayer.getPlayWhenReady()) {
      mPlayer.setPlayWhenReady(true)
    }
  }

  override fun onResume(owner: LifecycleOwner) {}

  override fun onPause(owner: LifecycleOwner) {}

  override fun onStop(owner: LifecycleOwner) {
    if (mPlayer.getPlayWhenReady()) {
      mPlayer.setPlayWhenReady(false)
    }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // The lazy property keeps returning this released instance, so the view cannot play again
    // after onDestroy.
    mPlayer.stop(false)
    mPlayer.release()
  }

  /**
   * Reports no ad overlay views to the player UI.
   */
  override fun getAdOverlayViews(): Array<View> {
    return emptyArray()
  }

  fun setLifecycleObserver(lifecycleOwner: LifecycleOwner) {
    // The lifecycle brings a new observer up to the owner's current state, so onStart runs at once
    // if the owner is already started.
    lifecycleOwner.lifecycle.addObserver(this)
  }

}
