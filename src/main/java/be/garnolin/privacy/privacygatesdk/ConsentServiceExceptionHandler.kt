/*
 * Logs any exception from coroutines whose context carries this handler, always under one fixed
 * message; the caller supplies the key.
 */
package be.garnolin.privacy.privacygatesdk

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ConsentServiceExceptionHandler(
    key: CoroutineContext.Key<CoroutineExceptionHandler>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is only logged, not rethrown.
        Log.e("PRIVACY_GATE_SDK", "failed to refresh consent", exception)
    }
}
