/*
 * A no-argument function interface with nothing beyond invoke.
 */
package sync

interface LazyValue<T> : () -> T
