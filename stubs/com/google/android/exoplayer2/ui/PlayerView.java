// Stand-in for ExoPlayer 2's PlayerView (com.google.android.exoplayer2.ui, not served here): a
// frame holding the video surface and the player it shows.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Only stores the player; PlayerView would also route the player's video to the surface and
     * bind its controls.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public View[] getAdOverlayViews() {
        return new View[0];
    }
}
