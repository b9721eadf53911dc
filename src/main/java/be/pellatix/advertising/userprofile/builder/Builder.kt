package be.pellatix.advertising.userprofile.builder

/**
 * Builds an SDK object from the untyped parameters the app hands over.
 */
interface Builder {
    fun build(any: Any?): Any
}
