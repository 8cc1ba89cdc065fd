package h7;

import java.io.IOException;

/**
 * Stand-in for an AdMob internal (obfuscated name kept; AdMob is not served): the error thrown
 * when stored bytes are not a valid message.
 */
public class l62 extends IOException {
    public l62(String message) {
        super(message);
    }
}
