package be.pellatix.tracking.builder

/**
 * Builds an SDK object from what the app hands over.
 */
fun interface Builder<I, O> {
    fun build(input: I): O
}
