package be.pellatix.tracking.base.model

/**
 * One event for the tracker, with its parameters as strings.
 */
data class TrackingEvent(val parameters: Map<String, String>)
