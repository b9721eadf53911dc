package be.pellatix.lfvp.analytics

/**
 * Where the events get the default extras they all start from.
 */
class AnalyticsEventFactory(
    val defaultExtrasProvider: DefaultExtrasProvider,
) {
    val paramsBuilder = AnalyticsParamsBuilder()

    fun defaultParameters(): MutableMap<String, Any?> =
        LinkedHashMap<String, Any?>(defaultExtrasProvider.provideDefaultExtras().toMap())

    /** The default extras, overridden by the event's own parameters. */
    fun createEvent(name: String, parameters: Map<String, Any?>): AnalyticsEvent =
        AnalyticsEvent(name, defaultParameters().apply { putAll(parameters) })
}
