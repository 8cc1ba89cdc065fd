// Stand-in (not served) for an internal of ExoPlayer (an Ogg seeker that cannot seek), under the decompiled name that ShaderJsonHelper.java uses.
package ads;

/** Gives the seek points of a stream as it is read. */
public interface SeekMapProvider {
    SeekPoint onMapReady();

    long onMapReady(InputSource input);

    void startSeek(long position);
}
