/*
 * Stand-in for Firebase's JSON encoders API (firebase-encoders is not served), under the names
 * that app/json and app/builder use: only the members they call.
 */
package app.encoders;

/** Marks a class that configures an encoder registry. */
public interface Configurator {
}
