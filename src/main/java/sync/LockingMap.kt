/*
 * An empty generic interface over key and value types, returned by createCacheMap.
 */
package sync

interface LockingMap<K, V>
