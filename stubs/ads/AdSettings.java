// Stand-in (not served) for an internal of the AdMob SDK, under the decompiled name that ShaderJsonHelper.java uses.
package ads;

/** The ad settings a ConsentHandler is given. */
public interface AdSettings {
}
