// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2, not served here): a
// plain player that decodes nothing. It keeps its source and modes; prepare() with a source makes
// it ready and reports the first frame to its video listeners; stop and release end it.
package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private MediaSource source;
    private int state = STATE_IDLE;
    private int repeatMode;
    private boolean playWhenReady;
    private boolean released;

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setMediaSource(MediaSource source) {
        this.source = source;
    }

    public MediaSource getMediaSource() {
        return source;
    }

    /**
     * This goes straight to STATE_READY and fires onRenderedFirstFrame on the calling thread.
     * ExoPlayer decodes first and reports through STATE_BUFFERING on its own looper.
     */
    public void prepare() {
        if (released || source == null) return;
        setState(STATE_READY);
        for (VideoListener l : new ArrayList<>(videoListeners)) l.onRenderedFirstFrame();
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    /**
     * Always false here, since nothing loads.
     */
    public boolean isLoading() {
        return false;
    }

    public void stop(boolean reset) {
        if (reset) source = null;
        setState(STATE_IDLE);
    }

    public void release() {
        released = true;
        stop(true);
        listeners.clear();
        videoListeners.clear();
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (EventListener l : new ArrayList<>(listeners)) l.onPlaybackStateChanged(newState);
    }
}
