// Stand-in (not served) for an internal of ExoPlayer (an Ogg seeker that cannot seek), under the decompiled name that ShaderJsonHelper.java uses.
package ads;

/** Where a stream can be sought to; FixedSeekPoint is the kind that cannot seek. */
public interface SeekPoint {
}
