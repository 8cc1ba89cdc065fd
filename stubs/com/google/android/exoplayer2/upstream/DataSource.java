// Stand-in for ExoPlayer 2's DataSource (com.google.android.exoplayer2.upstream, not served here).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {}
}
