package be.pellatix.lfvp.analytics

/**
 * Where the events get the default extras they all start from.
 */
class AnalyticsEventFactory(
    val defaultExtrasProvider: DefaultExtrasProvider,
)
