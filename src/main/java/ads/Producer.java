package ads;

/** One of several small actions of a merged class, chosen by kind. */
public final class Producer {
    public final int kind;

    public Producer(int kind) {
        this.kind = kind;
    }
}
