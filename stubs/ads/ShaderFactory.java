// Stand-in (not served) for an internal of a library merged into app/util by the shrinker, under the decompiled name that ShaderJsonHelper.java uses.
package ads;

/** One of several small actions of a merged class, chosen by kind. */
public final class ShaderFactory {
    public final int kind;

    public ShaderFactory(int kind) {
        this.kind = kind;
    }
}
