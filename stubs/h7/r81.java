package h7;

/**
 * Stand-in for an AdMob internal (obfuscated name kept; AdMob is not served): something that
 * app.support.LazyKt's action triggers through K().
 */
public interface r81 {
    void K();
}
