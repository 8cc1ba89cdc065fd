// Stand-in (not served) for an internal of a library merged into app/util by the shrinker, under the decompiled name that ShaderJsonHelper.java uses.
package ads;

/** Turns the result of a finished container into the value handed on. */
public interface TimeAdjuster {
    Object onContainerReady(Object obj);
}
