package ads;

/** Takes errors to report, optionally sampled at a rate. */
public interface ErrorSink {
    void onMapReady(Throwable error, String message);

    void onMapReady(Throwable error, String message, float samplingRate);
}
