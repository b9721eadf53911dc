/*
 * Receives tag parameter maps through CustomTagProvider.execute and turns each one into a
 * TrackingEvent, first through the parameter builder and then through the event builder. The event
 * is then passed to a TrackingSDK. When no SDK is returned, or its consent is not set, the
 * parameters are queued instead. The next call that finds a consented SDK sends the whole queue,
 * oldest first, before tracking its own event.
 */
package be.pellatix.tracking

import androidx.annotation.Keep

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.builder.Builder
import be.pellatix.tracking.builder.EventsParameterBuilder
import be.pellatix.tracking.builder.TrackingEventBuilder
import be.pellatix.tracking.config.InitConfigHandler

import com.google.android.gms.tagmanager.CustomTagProvider

import java.util.LinkedList
import java.util.Queue

@Keep
class TrackingEventsTransmitter @JvmOverloads constructor(
    private val trackingEventBuilder: Builder<Map<String, String>, TrackingEvent> = TrackingEventBuilder,
    private val eventsParameterBuilder: Builder<Map<String, Any>, Map<String, String>> = EventsParameterBuilder,
    private var trackingEventsQueue: Queue<Map<String, Any>> = LinkedList(),
    private val  fetchTrackingSDK: () -> TrackingSDK? = { initTrackingSdk() }
) : CustomTagProvider {

    // The first builder narrows the raw values to strings, and the second builds the event from
    // that string map.
    private fun createTrackingEvent(parameters: Map<String, Any>): TrackingEvent {
        val trackingParameters = eventsParameterBuilder.build(parameters)
        return trackingEventBuilder.build(trackingParameters)
    }

    private fun sendQueuedEvents() {
        // The SDK is fetched again on every pass, and an entry is removed only when an SDK is
        // returned, so the queue is sent in arrival order.
        while (trackingEventsQueue.peek() != null) {
            val trackingSDK = fetchTrackingSDK.invoke()
            if (trackingSDK != null) {
                val parameters = trackingEventsQueue.remove()
                trackingSDK.track(createTrackingEvent(parameters))
            }
        }
    }

    companion object {
        private fun initTrackingSdk(): TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK
    }

    // Events are queued until an SDK with consent is available.
    override fun execute(parameters: Map<String, Any>) {
        // takeIf turns an SDK without consent into null; in that case, as with no SDK at all, the
        // elvis branch queues the parameters instead of tracking them.
        fetchTrackingSDK.invoke()?.takeIf { it.consentSet }
            ?.apply {
                if (trackingEventsQueue.isNotEmpty()) {
                    sendQueuedEvents()
                }
                this.track(createTrackingEvent(parameters))
            } ?: trackingEventsQueue.add(parameters)
    }
}
