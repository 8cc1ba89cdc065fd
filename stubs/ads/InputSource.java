// Stand-in (not served) for an internal of ExoPlayer (an Ogg seeker that cannot seek), under the decompiled name that ShaderJsonHelper.java uses.
package ads;

/** The input a SeekMapProvider reads from. */
public interface InputSource {
}
