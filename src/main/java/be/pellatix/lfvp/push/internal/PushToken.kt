/*
 * Provides a suspending lambda that asks Firebase Cloud Messaging for the device's registration
 * token and turns the Task's completion callback into a coroutine result.
 */
package be.pellatix.lfvp.push.internal

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal val pushTokenProvider: suspend () -> String = {
    suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The successful task's result is the token string, which becomes the return
                    // value of the suspended call.
                    continuation.resume(task.result)
                } else {
                    task.exception?.let { ex ->
                        continuation.resumeWithException(ex)
                    }
                }
            }
    }
}
