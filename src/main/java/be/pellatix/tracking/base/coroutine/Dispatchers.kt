package be.pellatix.tracking.base.coroutine

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Using main outside Android fails unless tests install a Main dispatcher.
 */
object Dispatchers {
    /** Event handlers and updating the UI. */
    val main: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main

    /** Blocking I/O and other operations.*/
    val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
