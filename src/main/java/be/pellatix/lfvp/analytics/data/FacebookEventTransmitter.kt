/*
 * Tag provider that acts on command maps keyed by "method". The enable and disable commands call
 * e.k with true or false, and logevent logs a named event with the other entries as parameters.
 * The Application is resolved from Koin through ApplicationResolver, and the logger is built from
 * it while the object is constructed. Koin must therefore already hold the Application before any
 * instance is created.
 */
package be.pellatix.lfvp.analytics.data

import android.app.Application
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDelegateImpl
import com.google.android.gms.tagmanager.CustomTagProvider
import d0.g.e
import d0.g.v.m
import d0.g.z.b0_2
import d0.g.z.z
import k0.a.c.d.a
import l.a.a.a.w0.m.o1.c

@Keep
class FacebookEventTransmitter : CustomTagProvider, a {

    private val application: Application by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApplicationResolver(this))
    /**
     * This runs right after the delegate, so reading application here resolves it at construction
     * time, before the init block.
     */
    private val logger: m = m.b(application)

    init {
        // validate the arguments, then run the task on the SDK executor with a handler that ignores the result
        val completionHandler = NoOpCompletionHandler
        b0_2.c(application, "context")
        b0_2.c(completionHandler, "completionHandler")
        val applicationId = z.l(application)
        b0_2.c(applicationId, "applicationId")
        val applicationContext = application.applicationContext
        e.b().execute(d0.g.w.a(applicationContext, applicationId, completionHandler))
    }

    override fun execute(map: Map<String, Any>) {
        // A missing or unrecognised method value falls through and does nothing.
        when (map[METHOD]) {
            ENABLE_AUTO_LOG_EVENT -> e.k(true)
            DISABLE_AUTO_LOG_EVENT -> e.k(false)
            LOG_EVENT -> logEvent(map)
        }
    }

    private fun logEvent(parameters: Map<String, Any>) {
        // A missing or non-String event_name makes this cast throw.
        val eventName = parameters[EVENT_NAME] as String

        // every parameter except the method and the event name goes into the bundle
        val eventParameters = AppCompatDelegateImpl.e.e(
            *parameters
                .filter {
                    // For example, {method=logevent, event_name=play, id=5} leaves only id=5.
                    it.key != METHOD && it.key != EVENT_NAME
                }
                .map {
                    it.key to it.value
                }
                .toTypedArray()
        )

        logger.a.d(eventName, eventParameters)
    }

    /**
     * Supplies the Koin instance that ApplicationResolver falls back to when this is not a scope
     * component.
     */
    override fun getKoin(): k0.a.c.a = c.P()

    companion object {
        private const val METHOD = "method"
        private const val EVENT_NAME = "event_name"
        private const val ENABLE_AUTO_LOG_EVENT = "enabletracking"
        private const val DISABLE_AUTO_LOG_EVENT = "disabletracking"
        private const val LOG_EVENT = "logevent"
    }
}
