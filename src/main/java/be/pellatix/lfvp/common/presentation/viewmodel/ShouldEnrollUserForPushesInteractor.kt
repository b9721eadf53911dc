package be.pellatix.lfvp.common.presentation.viewmodel

/**
 * True when the user still has to be asked for the push notification permission.
 */
fun interface ShouldEnrollUserForPushesInteractor {
    fun shouldEnrollUserForPushes(): Boolean
}
