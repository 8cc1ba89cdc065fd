// Stand-in (not served) for an internal of a library merged into app/util by the shrinker, under the decompiled name that CommonUtils.java uses.
package ads;

/** An object that frees what it holds when disposed of. */
public interface Disposable {
    void dispose();
}
