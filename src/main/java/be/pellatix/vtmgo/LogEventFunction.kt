/*
 * Wraps the logEvent method of a FirebaseAnalyticsEventTracker as a function object; two wrappers
 * are equal and hash alike when their bound references, and so their tracker instances, match.
 */
package be.pellatix.vtmgo

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import kotlin.jvm.internal.FunctionAdapter

internal class LogEventFunction(private val tracker: FirebaseAnalyticsEventTracker) : FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is LogEventFunction -> getFunctionDelegate() == other.getFunctionDelegate()
            else -> false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = tracker::logEvent
}
