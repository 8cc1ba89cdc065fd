/*
 * Holds an iterable of items as an ItemContainer. Construction calls the factory's createMap once.
 */
package model3

import sync.CacheFactory

class ItemList(
    cacheFactory: CacheFactory,
    val items: Iterable<Any>
) : ItemContainer {
    init {
        cacheFactory.createMap<Any, Any>()
    }
}
