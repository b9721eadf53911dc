/*
 * Wraps an already stringified parameter map, unchanged, in a TrackingEvent.
 */
package be.pellatix.tracking.builder

import be.pellatix.tracking.base.model.TrackingEvent

object TrackingEventBuilder : Builder<Map<String, String>, TrackingEvent> {
    override fun build(input: Map<String, String>): TrackingEvent = TrackingEvent(input)
}
