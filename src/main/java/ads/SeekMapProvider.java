package ads;

/** Gives the seek points of a stream as it is read. */
public interface SeekMapProvider {
    SeekPoint onMapReady();

    long onMapReady(InputSource input);

    void startSeek(long position);
}
