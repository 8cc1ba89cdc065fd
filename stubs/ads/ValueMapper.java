// Stand-in (not served) for an internal of a library merged into app/util by the shrinker, under the decompiled name that ShaderJsonHelper.java uses.
package ads;

/** Maps one id value to another. */
public interface ValueMapper {
    long mcUserId(long value);
}
