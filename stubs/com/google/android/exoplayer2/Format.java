// Stand-in for ExoPlayer 2's Format (com.google.android.exoplayer2, not served here): the type
// that player/extractor/TrackOutput names; nothing reads its fields.
package com.google.android.exoplayer2;

public final class Format {}
