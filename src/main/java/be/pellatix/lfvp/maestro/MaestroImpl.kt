/*
 * Keeps one entry per lifecycle owner with the screen name, activity, intent and retry callback
 * given to subscribe, and removes it when that owner is destroyed. The map is the only shared
 * state, and every access shown here locks on it. resetWithRetry waits a doubling delay and
 * reports whether another attempt is allowed.
 */
package be.pellatix.lfvp.maestro

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.delay

class MaestroImpl {
    private class Subscription(
        val screenName: String,
        val activity: Activity,
        val intent: Intent?,
        val onRetry: () -> Unit,
    )

    /**
     * A second subscribe with the same owner replaces its entry, and the map keeps insertion
     * order.
     */
    private val subscriptions = LinkedHashMap<LifecycleOwner, Subscription>()

    fun subscribe(
        parent: LifecycleOwner,
        screenName: String,
        activity: Activity,
        intent: Intent?,
        onRetry: () -> Unit,
    ) {
        synchronized(subscriptions) {
            subscriptions[parent] = Subscription(screenName, activity, intent, onRetry)
        }
        parent.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    synchronized(subscriptions) { subscriptions.remove(owner) }
                }
            }
        )
    }

    suspend fun resetWithRetry(attempt: Long): Boolean {
        // Attempt 3 or higher returns false at once, without waiting.
        if (attempt >= MAX_RETRIES) return false
        // The delay doubles with each attempt: attempts 0, 1 and 2 wait 500, 1000 and 2000 ms.
        delay(RETRY_DELAY_MS shl attempt.toInt())
        return true
    }

    private companion object {
        const val MAX_RETRIES = 3L
        const val RETRY_DELAY_MS = 500L
    }
}
