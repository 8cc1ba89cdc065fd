package h7;

/**
 * Stand-in for an AdMob internal (obfuscated name kept; AdMob is not served): an action run on
 * one target.
 */
public interface wo0 {
    void a_6(Object target);
}
