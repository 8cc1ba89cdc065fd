// Stand-in (not served) for an internal of a library merged into app/util by the shrinker, under the decompiled name that ShaderJsonHelper.java uses.
package ads;

/** An object that can be returned for reuse. */
public interface Recyclable {
    void recycle();
}
