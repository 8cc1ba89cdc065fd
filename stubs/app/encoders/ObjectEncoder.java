/*
 * Stand-in for Firebase's JSON encoders API (firebase-encoders is not served), under the names
 * that app/json and app/builder use: only the members they call.
 */
package app.encoders;

/** Writes a value as the fields of a JSON object. */
public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
