/*
 * Builds Butter requests and churn objects from per-call Params, using the repository's own
 * baseUrl and apiKey wherever a Params field is null. Each suspend method wraps one request in
 * suspendCancellableCoroutine: it builds the request, wires cancellation to close it, then
 * executes it and resumes the caller with the result or the exception. The churn getters only
 * construct objects and hand them the shared OkHttpClient, device manager and logger. The
 * companion's link function runs a ButterRequest in a coroutine and reports its progress through a
 * MutableLiveData.
 */
package net.pellatix.popcorn.repository

import androidx.lifecycle.MutableLiveData

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.entity.DownloadStateSummary
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.repository.ButterRepository.Params
import net.pellatix.popcorn.repository.churn.BroadcastChurn
import net.pellatix.popcorn.repository.churn.ConfigChurn
import net.pellatix.popcorn.repository.churn.HeartbeatChurn
import net.pellatix.popcorn.request.ButterChannelCurrentBroadcastRequest
import net.pellatix.popcorn.request.ButterConfigRequest
import net.pellatix.popcorn.request.ButterDownloadRequest
import net.pellatix.popcorn.request.ButterDownloadsStateSyncRequest
import net.pellatix.popcorn.request.ButterRequest

import okhttp3.OkHttpClient

class PopcornButterRepository(
    private val deviceManager: IDeviceManager,
    private val okHttpClient: OkHttpClient,
    private val logger: Logger,
    baseUrl: String = DEFAULT_BASE_URL
) : ButterRepository {

    /**
     * Fallback endpoint for every request and churn whose Params give no butterURL; it is mutable,
     * so later calls pick up a changed value.
     */
    override var baseUrl: String = baseUrl

    /**
     * Fallback key used whenever Params.apiKey, or the apiKey argument of syncDownloadsState, is
     * null.
     */
    override var apiKey: String = ""

    /**
     * Nothing is sent here; the returned churn carries the resolved URL and key plus the shared
     * client.
     */
    override fun getBroadcastChurn(params: Params, programId: String): ButterRepository.Churn<Broadcast> {
        return BroadcastChurn(
            params.butterURL ?: baseUrl,
            params.apiKey ?: apiKey,
            params.assetId,
            programId,
            deviceManager,
            okHttpClient,
            logger
        )
    }

    /**
     * Only builds the churn; the token is handed to it as given.
     */
    override fun emitHeartbeat(params: Params, token: String): ButterRepository.Churn<Unit> {
        return HeartbeatChurn(
            params.butterURL ?: baseUrl,
            params.apiKey ?: apiKey,
            deviceManager,
            token,
            okHttpClient,
            logger
        )
    }

    override fun getConfigChurn(params: Params, zone: String?): ButterRepository.Churn<Player.Video> {
        return ConfigChurn(
            params.butterURL ?: baseUrl,
            params.apiKey ?: apiKey,
            deviceManager,
            params,
            zone,
            okHttpClient,
            logger
        )
    }

    /**
     * execute runs synchronously inside the suspend block, so it blocks whatever thread the caller
     * is running on; choosing a dispatcher is left to the caller.
     */
    override suspend fun getConfig(params: Params, zone: String?): Player.Video =
        suspendCancellableCoroutine { continuation ->

            val connection = ButterConfigRequest(
                params.butterURL ?: baseUrl,
                params.apiKey ?: apiKey,
                deviceManager,
                params,
                zone,
                logger
            )
            // Registered before execute, so a cancellation while the request is in flight closes
            // the connection.
            continuation.invokeOnCancellation { connection.close() }
            try {
                continuation.resume(connection.execute(okHttpClient))
            } catch (e: Exception) {
                // Any Exception, including request failures, reaches the caller unchanged.
                continuation.resumeWithException(e)
            }
        }

    override suspend fun getDownloadConfig(
        params: Params,
        downloadStateSummary: List<DownloadStateSummary>
    ): Player.Video = suspendCancellableCoroutine { continuation ->
        val connection = ButterDownloadRequest(
            params.butterURL ?: baseUrl,
            params.apiKey ?: apiKey,
            deviceManager,
            logger,
            params,
            downloadStateSummary
        )
        continuation.invokeOnCancellation { connection.close() }
        try {
            continuation.resume(connection.execute(okHttpClient))
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * Takes the URL and key as plain arguments rather than Params; the qualified this@ references
     * are needed because these parameters shadow the repository properties of the same names.
     */
    override suspend fun syncDownloadsState(
        baseUrl: String?,
        apiKey: String?,
        authToken: String?,
        downloadsState: List<DownloadStateSummary>
    ): Unit = suspendCancellableCoroutine { continuation ->
        val connection = ButterDownloadsStateSyncRequest(
            baseUrl ?: this@PopcornButterRepository.baseUrl,
            apiKey ?: this@PopcornButterRepository.apiKey,
            authToken,
            deviceManager,
            logger,
            downloadsState
        )
        continuation.invokeOnCancellation { connection.close() }
        try {
            // The response value is discarded; only success or an exception matters here.
            connection.execute(okHttpClient)
            continuation.resume(Unit)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * Same pattern as getConfig, fetching the current broadcast for params.assetId and programId.
     */
    override suspend fun getBroadcast(params: Params, programId: String): Broadcast =
        suspendCancellableCoroutine { continuation ->
            val connection = ButterChannelCurrentBroadcastRequest(
                params.butterURL ?: baseUrl,
                params.apiKey ?: apiKey,
                params.assetId,
                programId,
                deviceManager,
                logger
            )
            continuation.invokeOnCancellation { connection.close() }
            try {
                continuation.resume(connection.execute(okHttpClient))
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }

    companion object {

        /**
         * Used when the constructor is given no baseUrl.
         */
        private const val DEFAULT_BASE_URL = "https://videoplayer-service.example"

        // Runs the request off the main thread and publishes Loading, then Success, Canceled or Error
        @Suppress("unused")
        internal fun <T : Any> link(
            liveData: MutableLiveData<ButterRepository.Status<T>>,
            request: ButterRequest<T>,
            okHttpClient: OkHttpClient
        ): Job = with(liveData) {
            val connection = request
            CoroutineScope(Dispatchers.Main).launch {
                value = ButterRepository.Status.Loading<T>()
                value = try {
                    // Skips the network call and yields null when the job was cancelled before
                    // this point.
                    val data = if (this.isActive) {
                        withContext(Dispatchers.IO) {
                            // use closes the request after execute returns or throws.
                            connection.use { it.execute(okHttpClient) }
                        }
                    } else {
                        null
                    }
                    // Checked again so that a cancellation during the IO call reports Canceled
                    // even if data arrived.
                    if (this.isActive) {
                        if (data == null) {
                            throw RequestException.Unknown(
                                null, "Result was null but should not be null"
                            )
                        }
                        ButterRepository.Status.Success(data)
                    } else {
                        ButterRepository.Status.Canceled()
                    }
                } catch (e: Exception) {
                    // Cancelling the returned Job surfaces here as a CancellationException, for
                    // example from withContext; the connection is closed and Canceled is
                    // published.
                    if (e is CancellationException) {
                        connection.close()
                        ButterRepository.Status.Canceled()
                    } else {
                        // Exceptions that are not RequestExceptions are wrapped in
                        // RequestException.Unknown, so Error always carries a RequestException.
                        ButterRepository.Status.Error(
                            e as? RequestException ?: RequestException.Unknown(e)
                        )
                    }
                }
            }
        }
    }
}
