/*
 * Provides a shared top-level coroutine handler that logs each uncaught exception with its stack
 * trace, keyed by the CoroutineExceptionHandler companion.
 */
package be.garnolin.privacy.privacygatesdk

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Inside ConsentService the private member of the same name takes precedence over this value.
 */
val exceptionHandler: CoroutineExceptionHandler = object :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("PRIVACY_GATE_SDK", "Uncaught exception in coroutine", exception)
    }
}
