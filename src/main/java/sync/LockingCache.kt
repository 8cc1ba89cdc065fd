/*
 * An empty generic interface over key and value types, returned by createMap.
 */
package sync

interface LockingCache<K, V>
