/*
 * Streams Java values to JSON through an Android JsonWriter, serving both as the field-level
 * context that object encoders call and as the scalar context for value encoders. encodeValue
 * picks the output shape: null, numbers, arrays, collections and String-keyed maps are written
 * directly, while other values go to the encoder registered for their exact class, then an enum's
 * name, then the fallback encoder. Nested values re-enter encodeValue through encodeField, so
 * registered encoders can recurse via add. Every write shares the one JsonWriter, so calls must
 * follow JSON nesting order.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import app.encoders.EncodingException;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.encoders.ValueEncoder;
import app.encoders.ValueEncoderContext;

public final class JsonDataEncoderContext implements ObjectEncoderContext, ValueEncoderContext {

    public final JsonWriter jsonWriter;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean ignoreNullValues;
    public boolean open = true;

    public JsonDataEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long l) throws IOException {
        // Writes a name/value pair into the object currently open, so it is only valid between
        // beginObject and endObject.
        final String fieldName = fieldDescriptor.name;
        checkOpen();
        jsonWriter.name(fieldName);
        checkOpen();
        jsonWriter.value(l);
        return this;
    }

    @Override
    public ValueEncoderContext writeString(String value) throws IOException {
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext writeBoolean(boolean value) throws IOException {
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(
            FieldDescriptor fieldDescriptor,
            Object obj
    ) throws IOException {
        return encodeField(fieldDescriptor.name, obj);
    }

    /**
     * inline means the object's fields are written into the enclosing JSON object without their
     * own braces, so only values that produce fields may be inline.
     */
    public JsonDataEncoderContext encodeValue(Object obj, boolean inline) {
        try {
            // Nulls, arrays, collections, dates, enums and numbers can't be encoded inline
            if (inline && (obj == null || obj.getClass().isArray() || obj instanceof Collection
                    || obj instanceof Date || obj instanceof Enum || obj instanceof Number)) {
                throw new EncodingException(
                        String.format("%s cannot be encoded inline", obj == null ? null : obj.getClass())
                );
            }

            if (obj == null) {
                jsonWriter.nullValue();
            } else if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
            } else if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    final byte[] bytes = (byte[]) obj;
                    checkOpen();
                    // byte[] becomes one Base64 string rather than an array; DEFAULT adds no flag,
                    // so NO_WRAP leaves no line breaks, e.g. bytes 1,2,3 give "AQID".
                    jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.DEFAULT));
                } else {
                    jsonWriter.beginArray();
                    if (obj instanceof int[]) {
                        for (int v : (int[]) obj) {
                            jsonWriter.value(v);
                        }
                    } else if (obj instanceof long[]) {
                        for (long v : (long[]) obj) {
                            checkOpen();
                            jsonWriter.value(v);
                        }
                    } else if (obj instanceof double[]) {
                        for (double v : (double[]) obj) {
                            jsonWriter.value(v);
                        }
                    } else if (obj instanceof boolean[]) {
                        for (boolean v : (boolean[]) obj) {
                            jsonWriter.value(v);
                        }
                    } else if (obj instanceof Number[]) {
                        for (Number o : (Number[]) obj) {
                            encodeValue(o, false);
                        }
                    } else {
                        for (Object o : (Object[]) obj) {
                            encodeValue(o, false);
                        }
                    }
                    jsonWriter.endArray();
                }
            } else if (obj instanceof Collection) {
                jsonWriter.beginArray();
                for (Object o : (Collection<?>) obj) {
                    encodeValue(o, false);
                }
                jsonWriter.endArray();
            } else if (obj instanceof Map) {
                jsonWriter.beginObject();
                // Each entry goes through encodeField, so with ignoreNullValues set a null-valued
                // entry is left out of the object.
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        encodeField((String) key, entry.getValue());
                    } catch (ClassCastException ex) {
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                                key, key.getClass()), ex);
                    }
                }
                jsonWriter.endObject();
            } else {
                // Lookup is by exact runtime class, so a subclass of a registered type does not
                // match and falls through.
                final ObjectEncoder<Object> objEncoder = (ObjectEncoder<Object>) objectEncoders.get(obj.getClass());
                if (objEncoder != null) {
                    // Inline encoding lets the encoder add fields to the object the caller already
                    // began.
                    if (!inline) {
                        jsonWriter.beginObject();
                    }
                    objEncoder.encode(obj, this);
                    if (!inline) {
                        jsonWriter.endObject();
                    }
                } else {
                    final ValueEncoder<Object> valEncoder = (ValueEncoder<Object>) valueEncoders.get(obj.getClass());
                    if (valEncoder != null) {
                        valEncoder.encode(obj, this);
                    } else if (obj instanceof Enum<?>) {
                        final String enumName = ((Enum<?>) obj).name();
                        checkOpen();
                        jsonWriter.value(enumName);
                    } else {
                        // Last resort; JsonEncoderBuilder defaults this to UnsupportedEncoder.
                        final ObjectEncoder<Object> fbEncoder = fallbackEncoder;
                        if (!inline) {
                            jsonWriter.beginObject();
                        }
                        fbEncoder.encode(obj, this);
                        if (!inline) {
                            jsonWriter.endObject();
                        }
                    }
                }
            }
            return this;
        } catch (Throwable thrown) {
            // Checked IOExceptions from the writer and encoders pass through unchanged even though
            // encodeValue declares none; the throw keeps the compiler's flow analysis satisfied.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes one named member. With ignoreNullValues, a null value writes nothing at all, so
     * fields a=1, b=null come out as {"a":1}; otherwise the name is written followed by null,
     * giving {"a":1,"b":null}.
     */
    public JsonDataEncoderContext encodeField(String fieldName, Object obj) throws IOException {
        if (ignoreNullValues) {
            if (obj == null) return this;
            checkOpen();
            jsonWriter.name(fieldName);
            return encodeValue(obj, false);
        }
        checkOpen();
        jsonWriter.name(fieldName);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        return encodeValue(obj, false);
    }

    /**
     * Called before writes; once open is false every write fails with IllegalStateException.
     */
    public final void checkOpen() {
        if (!open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
