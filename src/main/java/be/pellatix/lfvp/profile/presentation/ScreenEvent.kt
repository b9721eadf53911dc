package be.pellatix.lfvp.profile.presentation

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.AnalyticsEventFactory

@JvmInline
value class ScreenName(val value: String)

@JvmInline
value class Param(val name: String)

/**
 * An event of a profile screen: the default extras, then screen_name, then the event's own params
 * (which may replace either).
 */
internal fun AnalyticsEventFactory.screenEvent(
    screenName: ScreenName,
    eventName: String = "screenview",
    params: MutableMap<Param, Any?>.() -> Unit = {},
): AnalyticsEvent {
    val properties = LinkedHashMap<String, Any?>()
    properties.putAll(defaultExtrasProvider.provideDefaultExtras().toMap())
    properties["screen_name"] = screenName.value
    LinkedHashMap<Param, Any?>().apply(params).forEach { (param, value) -> properties[param.name] = value }
    return AnalyticsEvent(eventName, properties)
}
