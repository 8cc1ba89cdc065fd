// Stand-in for ExoPlayer 2's DataReader (com.google.android.exoplayer2.upstream, not served here).
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface DataReader {
    int read(byte[] target, int offset, int length) throws IOException;
}
