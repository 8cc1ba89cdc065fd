/*
 * Wraps a JsonEncoderBuilder as a Configurator, keeping only the builder reference.
 */
package app.json;

import app.encoders.Configurator;

public class EncoderRegistryHolder implements Configurator {
    public final JsonEncoderBuilder registry;

    public EncoderRegistryHolder(JsonEncoderBuilder registry) {
        this.registry = registry;
    }
}
