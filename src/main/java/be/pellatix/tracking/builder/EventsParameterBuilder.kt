package be.pellatix.tracking.builder

/**
 * Reduces the event parameters to strings.
 */
object EventsParameterBuilder : Builder<Map<String, Any>, Map<String, String>> {
    override fun build(input: Map<String, Any>): Map<String, String> =
        input.mapValues { (_, value) -> value.toString() }
}
