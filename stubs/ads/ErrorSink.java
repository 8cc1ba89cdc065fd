// Stand-in (not served) for an internal of a library merged into app/util by the shrinker, under the decompiled name that ShaderJsonHelper.java uses.
package ads;

/** Takes errors to report, optionally sampled at a rate. */
public interface ErrorSink {
    void onMapReady(Throwable error, String message);

    void onMapReady(Throwable error, String message, float samplingRate);
}
