package ads;

/** Hands an object back for reuse. */
public interface Recycler {
    void recycle(Object obj);
}
