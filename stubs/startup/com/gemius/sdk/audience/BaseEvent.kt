// Stand-in for the Gemius audience SDK (not served by a registry): an audience event with its type
// and extra parameters; sending hands it to the SDK's queue of hits.
package com.gemius.sdk.audience

open class BaseEvent {
    enum class EventType { FULL_PAGEVIEW, PARTIAL_PAGEVIEW, DATA, ACTION }

    var type: EventType? = null
        private set
    val extraParameters = LinkedHashMap<String, String>()

    fun setEventType(eventType: EventType) { type = eventType }

    fun addExtraParameter(key: String, value: String) { extraParameters[key] = value }
}
