package h7;

import java.security.GeneralSecurityException;
import java.security.Provider;

/**
 * Stand-in for an AdMob internal (obfuscated name kept; AdMob is not served): a factory for a
 * crypto engine by algorithm name, from the given provider or, when it is null, from any.
 */
public interface a42 {
    Object l(String algorithm, Provider provider) throws GeneralSecurityException;
}
