package h7;

/**
 * Stand-in for an AdMob internal (obfuscated name kept; AdMob is not served): a source that a
 * track output reads sample data from.
 */
public interface eg2 {
}
