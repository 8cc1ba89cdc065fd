/*
 * Gives a one-argument function type its own name and adds no members.
 */
package sync

interface KeyedFunction<P, R> : (P) -> R
