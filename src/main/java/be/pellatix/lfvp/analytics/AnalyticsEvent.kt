package be.pellatix.lfvp.analytics

/**
 * One event for the tracker: its name and its parameters.
 */
class AnalyticsEvent(
    val name: String,
    val properties: Map<String, Any?>,
)
