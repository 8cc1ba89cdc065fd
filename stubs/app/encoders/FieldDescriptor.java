/*
 * Stand-in for Firebase's JSON encoders API (firebase-encoders is not served), under the names
 * that app/json and app/builder use: only the members they call.
 */
package app.encoders;

/** Names one field of an encoded object. */
public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }
}
