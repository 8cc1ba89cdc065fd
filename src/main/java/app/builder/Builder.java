package app.builder;

import n9.e_2;

/**
 * The self-bounded T lets withHandler return the concrete builder type, so calls can be chained
 * without casts.
 */
public interface Builder<T extends Builder<T>> {
    <U> T withHandler(Class<U> type, e_2<? super U> handler);
}
