package ads;

/** Where a stream can be sought to; FixedSeekPoint is the kind that cannot seek. */
public interface SeekPoint {
}
