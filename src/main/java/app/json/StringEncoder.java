/*
 * Stateless value encoder that writes a String as a JSON string; JsonEncoderBuilder presets its
 * shared INSTANCE for String.class.
 */
package app.json;

import java.io.IOException;

import app.encoders.ValueEncoder;
import app.encoders.ValueEncoderContext;

public final class StringEncoder implements ValueEncoder {

    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public final void encode(Object o, Object valueEncoderContext) throws IOException {
        ((ValueEncoderContext) valueEncoderContext).writeString((String) o);
    }
}
