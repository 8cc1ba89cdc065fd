/*
 * Gives a no-argument function type its own name and adds no members.
 */
package sync

interface LazyProvider<T> : () -> T
