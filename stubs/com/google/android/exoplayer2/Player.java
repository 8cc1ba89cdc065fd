// Stand-in for ExoPlayer 2's Player interface (com.google.android.exoplayer2, not served here):
// the constants and the listener that the app's video backgrounds use.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int REPEAT_MODE_ALL = 2;

    interface EventListener {
        default void onPlaybackStateChanged(int state) {}

        default void onPlayerError(ExoPlaybackException error) {}
    }
}
