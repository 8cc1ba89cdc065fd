// Stand-in for ExoPlayer 2's ParsableByteArray (com.google.android.exoplayer2.util, not served
// here): the bytes that player/extractor/TrackOutput is given.
package com.google.android.exoplayer2.util;

public final class ParsableByteArray {
    public byte[] data;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }
}
