package ads;

/** An object that can be returned for reuse. */
public interface Recyclable {
    void recycle();
}
