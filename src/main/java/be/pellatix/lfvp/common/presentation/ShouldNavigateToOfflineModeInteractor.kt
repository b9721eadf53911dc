package be.pellatix.lfvp.common.presentation

/**
 * Tells the start-up sequence whether the app has to open in offline mode.
 */
fun interface ShouldNavigateToOfflineModeInteractor {
    suspend fun shouldNavigateToOfflineMode(): Boolean
}
