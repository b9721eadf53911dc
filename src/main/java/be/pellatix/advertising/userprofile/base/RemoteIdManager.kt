package be.pellatix.advertising.userprofile.base

/**
 * An id manager whose ids come from a remote service: [fetch] asks it for them.
 */
interface RemoteIdManager {
    suspend fun fetch(): Result

    sealed class Result {
        object Success : Result()

        data class Failure(val throwable: Throwable) : Result()
    }
}
