/*
 * Extends Future with the same value type V and adds no members.
 */
package app.async;

import java.util.concurrent.Future;

public interface TypedFuture<V> extends Future<V> {
}
