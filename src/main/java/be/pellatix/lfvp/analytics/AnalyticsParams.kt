package be.pellatix.lfvp.analytics

/**
 * Writes one parameter of an event; a null value is stored too, so it replaces a default of the
 * same key and the Bundle then drops it.
 */
class AnalyticsParamsBuilder {
    fun put(params: MutableMap<String, Any?>, key: String, value: Any?) {
        params[key] = value
    }
}

/**
 * A new parameter map that starts from the default extras, so the event's own keys put later
 * replace a default of the same key.
 */
fun newLinkedMapFor(analyticsEventFactory: AnalyticsEventFactory): LinkedHashMap<String, Any?> {
    val map = LinkedHashMap<String, Any?>()
    map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
    return map
}

fun putAnalyticsParam(paramsBuilder: AnalyticsParamsBuilder, params: MutableMap<String, Any?>, key: String, value: Any?) {
    paramsBuilder.put(params, key, value)
}

fun sendAnalyticsEvent(name: String, params: Map<String, Any?>, tracker: FirebaseAnalyticsEventTracker) {
    tracker.logEvent(AnalyticsEvent(name, params))
}
