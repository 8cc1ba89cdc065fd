// Stand-in for ExoPlayer 2's playback error (com.google.android.exoplayer2, not served here).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
