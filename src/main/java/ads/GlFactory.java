package ads;

/** One of several small actions of a merged class, chosen by kind. */
public final class GlFactory {
    public final int kind;

    public GlFactory(int kind) {
        this.kind = kind;
    }
}
