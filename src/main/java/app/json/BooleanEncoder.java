/*
 * Stateless value encoder that writes a Boolean as a JSON true or false; JsonEncoderBuilder
 * registers its shared INSTANCE for Boolean.class.
 */
package app.json;

import java.io.IOException;

import app.encoders.ValueEncoder;
import app.encoders.ValueEncoderContext;

public final class BooleanEncoder implements ValueEncoder {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public final void encode(Object o, Object valueEncoderContext) throws IOException {
        ((ValueEncoderContext) valueEncoderContext).writeBoolean((Boolean) o);
    }
}
