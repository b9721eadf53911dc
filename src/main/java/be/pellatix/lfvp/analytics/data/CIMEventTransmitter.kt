/*
 * Receives tag calls as a key-value map. When the method entry equals sendEvent, it sends a full
 * page-view audience event built from the map's other String entries, then logs every entry at
 * debug level. Any other method value, including a missing one, is logged as an error. Both
 * execute and logEvent run inside withDependency, which reads the shared DependencyContainerHolder
 * each time and only logs an error when it holds no container.
 */
package be.pellatix.lfvp.analytics.data

import android.content.Context
import androidx.annotation.Keep
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import com.google.android.gms.tagmanager.CustomTagProvider
import timber.log.Timber

/**
 * Transmitter to log parameters to CIM. Hooks into GTM through CustomTagProvider. To log to CIM,
 * call it with the parameter method = 'sendEvent'. Every other String parameter is added onto the event.
 */
@Keep
class CIMEventTransmitter : CustomTagProvider {

    interface DependencyContainer {
        val app: Context
    }

    companion object {
        private const val TAG = "GemiusSDK"
        private const val METHOD = "method"
        private const val METHOD_SENDEVENT = "sendEvent"
    }

    override fun execute(map: Map<String, Any>) {
        withDependency {
            val method = map[METHOD]
            if (method == METHOD_SENDEVENT) {

                logEvent(map)

                // The debug output includes the method entry and non-String values, so it can show
                // keys that were never sent.
                val message = map.entries.map { "${it.key}=${it.value}" }.joinToString(separator = "\n\r")
                Timber.tag(TAG).d(message)
            } else {
                Timber.tag(TAG).e("Invalid method '${map[METHOD]}' for CIMEventTransmitter")
            }
        }
    }

    private fun logEvent(map: Map<String, Any>) {
        withDependency { dependencyContainer ->
            val event = AudienceEvent(dependencyContainer.app)
            event.setEventType(BaseEvent.EventType.FULL_PAGEVIEW)

            map
                .filter { it.key != METHOD }
                .forEach {
                    // Non-String values are dropped: with {method=sendEvent, page=home, count=3},
                    // only page=home is added to the event.
                    if (it.value is String) {
                        event.addExtraParameter(it.key, it.value.toString())
                    }
                }

            event.sendEvent()
        }
    }

    private fun withDependency(thunk: (DependencyContainer) -> Unit) {
        val dependency = DependencyContainerHolder.dependencyContainer
        if (dependency == null) {
            Timber.tag(TAG).e("ANALYTICS! CIMEventTransmitter was not properly configured")
        }
        dependency?.let(thunk)
    }
}
