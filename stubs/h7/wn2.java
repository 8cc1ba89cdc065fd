package h7;

import java.io.IOException;

/**
 * Stand-in for an AdMob internal (obfuscated name kept; AdMob is not served): a track output
 * that takes up to length bytes of sample data from input and returns how many it took.
 */
public interface wn2 {
    int d(eg2 input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException;
}
