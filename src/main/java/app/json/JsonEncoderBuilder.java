/*
 * Collects the encoders used by JsonDataEncoderContext: value encoders for String, Boolean and
 * Date are preset, withHandler adds object encoders, and classes with no match fall to the
 * fallback encoder, UnsupportedEncoder by default.
 */
package app.json;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.builder.Builder;
import app.encoders.ObjectEncoder;
import app.encoders.ValueEncoder;
import app.encoders.ValueEncoderContext;

public final class JsonEncoderBuilder implements Builder {
    public static final DateEncoder DATE_ENCODER = new DateEncoder(null);

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    public ObjectEncoder<Object> fallbackEncoder = UnsupportedEncoder.INSTANCE;
    public boolean ignoreNullValues = false;

    public JsonEncoderBuilder() {
        valueEncoders.put(String.class, StringEncoder.INSTANCE);
        // Each class is kept in only one of the two maps, so adding to one removes it from the
        // other.
        objectEncoders.remove(String.class);

        valueEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
        objectEncoders.remove(Boolean.class);

        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    @Override
    public Builder withHandler(Class objectClass, ObjectEncoder encoder) {
        objectEncoders.put(objectClass, encoder);
        // A custom handler replaces any value encoder for the same class, including the presets.
        valueEncoders.remove(objectClass);
        return this;
    }

    public static final class DateEncoder implements ValueEncoder {
        /**
         * Formats as ISO-8601 in UTC with millisecond precision and a literal Z suffix.
         */
        public static final DateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public DateEncoder(EncoderRegistryHolder holder) {
        }

        @Override
        public void encode(Object o, Object valueEncoderContext) throws IOException {
            final Date date = (Date) o;
            final String formatted;
            // SimpleDateFormat is not thread-safe, so the one shared instance is locked during
            // each format.
            synchronized (FORMAT) {
                formatted = FORMAT.format(date);
            }
            ((ValueEncoderContext) valueEncoderContext).writeString(formatted);
        }
    }
}
