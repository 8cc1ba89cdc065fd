// Stand-in (not served) for an internal of ExoPlayer (an Ogg seeker that cannot seek), under the decompiled name that ShaderJsonHelper.java uses.
package ads;

/** A stream that cannot seek: a fixed duration, always starting at one position. */
public final class FixedSeekPoint implements SeekPoint {
    public final long durationUs;
    public final long startPosition;

    public FixedSeekPoint(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }
}
