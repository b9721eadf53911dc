/*
 * Passes the offline-mode navigation decision straight through to the wrapped builder's suspend
 * call.
 */
package be.pellatix.lfvp.components.errorhandling

import coil3.ComponentRegistry

class ErrorHandlingOfflineManagerCallback (private val builder: ComponentRegistry.Builder) {
    suspend fun shouldNavigateToOfflineMode(): Boolean {
        return builder.shouldNavigateToOfflineMode();
    }
}
