package be.pellatix.lfvp.features.limit.account.sharing

import kotlinx.coroutines.CompletableDeferred

/**
 * Lets the TV start-up sequence wait while the limit-account-sharing flow is shown; the flow
 * completes [deferred] when the user is done with it.
 */
class LimitAccountSharingAwaiter {
    val deferred: CompletableDeferred<Unit> = CompletableDeferred()

    suspend fun awaitCompletion() {
        deferred.await()
    }
}
