// Stand-in (not served) for an internal of a library merged into app/util by the shrinker, under the decompiled name that CommonUtils.java uses.
package ads;

/** Disposes of objects handed to it. */
public interface Disposer {
    void disposeObject(Object obj);
}
