package ads;

/** One of several small actions of a merged class, chosen by kind. */
public final class ShaderFactory {
    public final int kind;

    public ShaderFactory(int kind) {
        this.kind = kind;
    }
}
