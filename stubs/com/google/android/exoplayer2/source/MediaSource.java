// Stand-in for ExoPlayer 2's MediaSource (com.google.android.exoplayer2.source, not served here).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();
}
