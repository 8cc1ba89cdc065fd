/*
 * Stand-in for Firebase's JSON encoders API (firebase-encoders is not served), under the names
 * that app/json and app/builder use: only the members they call.
 */
package app.encoders;

/** Thrown when a value cannot be encoded. */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
