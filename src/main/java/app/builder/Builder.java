/*
 * Self-typed builder: withHandler pairs a type with an encoder and returns T, so calls can be
 * chained.
 */
package app.builder;

import app.encoders.ObjectEncoder;

public interface Builder<T extends Builder<T>> {
    <U> T withHandler(Class<U> type, ObjectEncoder<? super U> handler);
}
