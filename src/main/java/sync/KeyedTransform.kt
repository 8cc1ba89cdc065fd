/*
 * A one-argument function interface that declares nothing beyond invoke.
 */
package sync

interface KeyedTransform<P, R> : (P) -> R
