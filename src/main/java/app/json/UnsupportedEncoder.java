/*
 * Default fallback of JsonEncoderBuilder: JsonDataEncoderContext hands it values matching no
 * built-in case, registered encoder or enum, and encoding stops with their canonical class name.
 */
package app.json;

import app.encoders.EncodingException;
import app.encoders.ObjectEncoder;

/**
 * Encodes an unsupported type by throwing {@link EncodingException}.
 */
public final class UnsupportedEncoder implements ObjectEncoder {
    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        throw new EncodingException(
                new StringBuilder("Couldn't find encoder for type ").append(o.getClass().getCanonicalName()).toString());
    }
}
