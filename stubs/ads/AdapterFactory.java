// Stand-in (not served) for an internal of a library merged into app/util by the shrinker, under the decompiled name that CommonUtils.java uses.
package ads;

/** One of several small actions of a merged class, chosen by kind. */
public final class AdapterFactory {
    public final int kind;

    public AdapterFactory(int kind) {
        this.kind = kind;
    }
}
