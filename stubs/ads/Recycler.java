// Stand-in (not served) for an internal of a library merged into app/util by the shrinker, under the decompiled name that ShaderJsonHelper.java uses.
package ads;

/** Hands an object back for reuse. */
public interface Recycler {
    void recycle(Object obj);
}
