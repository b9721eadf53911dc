package be.pellatix.lfvp.common.presentation.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Tells the main screen to fetch the TV menu again, for example after the profile changed.
 */
class TvMenuInvalidationState {
    private val invalidations = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val invalidateTvMenu: SharedFlow<Unit> = invalidations

    fun invalidate() {
        invalidations.tryEmit(Unit)
    }
}
