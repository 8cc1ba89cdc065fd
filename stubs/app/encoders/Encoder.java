/*
 * Stand-in for Firebase's JSON encoders API (firebase-encoders is not served), under the names
 * that app/json and app/builder use: only the members they call.
 */
package app.encoders;

import java.io.IOException;

/** Writes one value of type V into a context of type C. */
public interface Encoder<V, C> {
    void encode(V value, C context) throws IOException;
}
