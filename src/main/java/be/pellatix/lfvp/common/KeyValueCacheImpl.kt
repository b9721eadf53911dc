package be.pellatix.lfvp.common

/**
 * A cache of values by key for one screen's lifetime (the details page keeps the seasons it has
 * loaded by their index).
 */
class KeyValueCacheImpl {
    val ref: MutableMap<Any, Any> = LinkedHashMap()
}
