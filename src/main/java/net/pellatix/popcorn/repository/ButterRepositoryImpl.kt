/*
 * Turns call parameters into butter requests, either as churn objects or as suspending one-shot
 * calls, and can bind a request to a LiveData status. For each call, the URL and API key from
 * Params win and the repository's own baseUrl and apiKey fill in when they are null. Each
 * suspending call builds one request, runs execute() inside suspendCancellableCoroutine and
 * resumes with the result or exception. The request is closed in finally, and also on
 * cancellation. The companion's link runs a request on the IO dispatcher and reports Loading, then
 * Success, Canceled or Error, through a MutableLiveData.
 */
package net.pellatix.popcorn.repository

import androidx.lifecycle.MutableLiveData

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.download.DownloadManager
import net.pellatix.popcorn.download.DownloadStateSummary
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.player.Player.Video
import net.pellatix.popcorn.repository.ButterRepository.Status
import net.pellatix.popcorn.repository.churn.BroadcastChurn
import net.pellatix.popcorn.repository.churn.ConfigChurn
import net.pellatix.popcorn.repository.churn.DownloadChurn
import net.pellatix.popcorn.repository.churn.HeartbeatChurn
import net.pellatix.popcorn.request.ButterChannelCurrentBroadcastRequest
import net.pellatix.popcorn.request.ButterConfigRequest
import net.pellatix.popcorn.request.ButterDownloadRequest
import net.pellatix.popcorn.request.ButterDownloadsStateSyncRequest
import net.pellatix.popcorn.request.ButterRequest

/**
 * baseUrl and apiKey are mutable and read at each call, so a change affects only requests and
 * churns built afterwards.
 */
internal class ButterRepositoryImpl(
    private val deviceManager: IDeviceManager,
    override var baseUrl: String = "https://videoplayer-service.example",
): ButterRepository {

    /**
     * Fallback key used whenever params.apiKey is null.
     */
    override var apiKey: String = ""

    /**
     * The churn receives the URL and key resolved now, so later changes to baseUrl or apiKey do
     * not reach it.
     */
    override fun getConfigChurn(params: Params): Churn<Video> =
        ConfigChurn(
            params.butterURL ?: baseUrl,
            params.apiKey ?: apiKey,
            deviceManager,
            params,
        )

    /**
     * Same resolution as getConfigChurn, with the download manager handed to the churn.
     */
    override fun getDownloadConfigChurn(
        params: Params,
        downloadManager: DownloadManager,
    ): Churn<Video> =
        DownloadChurn(
            params.butterURL ?: baseUrl,
            params.apiKey ?: apiKey,
            deviceManager,
            params,
            downloadManager,
        )

    /**
     * Unlike the other calls, the URL and key come straight from the arguments, with no fallback
     * to baseUrl or apiKey.
     */
    override suspend fun syncDownloadsState(
        butterUrl: String,
        apiKey: String,
        authToken: String,
        downloadsState: List<DownloadStateSummary>,
    ): Unit =
        suspendCancellableCoroutine { continuation ->
            val request = ButterDownloadsStateSyncRequest(
                butterUrl,
                apiKey,
                authToken,
                deviceManager,
                downloadsState
            )
            // Close the request when the caller is cancelled
            continuation.invokeOnCancellation { request.close() }
            // execute() runs synchronously on the caller's thread inside the suspend block, so the
            // continuation is resumed before the block returns.
            try {
                request.execute()
                continuation.resume(Unit)
            } catch (exception: Exception) {
                continuation.resumeWithException(exception)
            } finally {
                // Runs on both the success and failure paths; if the caller is cancelled, the
                // cancellation handler can close the request as well.
                request.close()
            }
        }

    override suspend fun getConfig(params: Params): Video =
        suspendCancellableCoroutine { continuation ->
            val request = ButterConfigRequest(
                params.butterURL ?: baseUrl,
                params.apiKey ?: apiKey,
                deviceManager,
                params,
            )
            continuation.invokeOnCancellation { request.close() }
            try {
                // If the continuation was already cancelled, resume drops this value and the
                // caller sees the cancellation instead.
                continuation.resume(request.execute())
            } catch (exception: Exception) {
                continuation.resumeWithException(exception)
            } finally {
                request.close()
            }
        }

    /**
     * Same pattern as getConfig, with the download manager passed to the request.
     */
    override suspend fun getDownloadConfig(
        params: Params,
        downloadManager: DownloadManager,
    ): Video =
        suspendCancellableCoroutine { continuation ->
            val request = ButterDownloadRequest(
                params.butterURL ?: baseUrl,
                params.apiKey ?: apiKey,
                deviceManager,
                params,
                downloadManager
            )
            continuation.invokeOnCancellation { request.close() }
            try {
                continuation.resume(request.execute())
            } catch (exception: Exception) {
                continuation.resumeWithException(exception)
            } finally {
                request.close()
            }
        }

    /**
     * Only assetId and authorization are taken from params, not the whole object.
     */
    override fun getBroadcastChurn(params: Params, programId: String): Churn<Broadcast> =
        BroadcastChurn(
            params.butterURL ?: baseUrl,
            params.apiKey ?: apiKey,
            params.assetId,
            programId,
            params.authorization,
            deviceManager,
        )

    /**
     * Same cancel and close pattern as getConfig, using the broadcast request's fields.
     */
    override suspend fun getBroadcast(params: Params, programId: String): Broadcast =
        suspendCancellableCoroutine { continuation ->
            val request = ButterChannelCurrentBroadcastRequest(
                params.butterURL ?: baseUrl,
                params.apiKey ?: apiKey,
                params.assetId,
                programId,
                params.authorization,
                deviceManager,
            )
            continuation.invokeOnCancellation { request.close() }
            try {
                continuation.resume(request.execute())
            } catch (exception: Exception) {
                continuation.resumeWithException(exception)
            } finally {
                request.close()
            }
        }

    /**
     * The churn is built from the resolved URL and key plus the token.
     */
    override fun emitHeartbeat(params: Params, correlationId: String, token: String): Churn<Unit> =
        HeartbeatChurn(
            params.butterURL ?: baseUrl,
            params.apiKey ?: apiKey,
            deviceManager,
            token,
        )


    companion object {
        // The scope uses Dispatchers.Main so every value assignment happens on the main thread. A
        // fresh scope is made per call, so the returned Job is the only way to cancel it.
        internal fun <T> MutableLiveData<Status<T>>.link(connection: ButterRequest<T>): Job =
            CoroutineScope(Dispatchers.Main).launch {
                value = Status.Loading()
                try {
                    val result = if (isActive) {
                        withContext(Dispatchers.IO) {
                            // use closes the connection when execute returns or throws.
                            connection.use {
                                connection.execute()
                            }
                        }
                    } else {
                        null
                    }

                    // A null result throws inside the try. That RequestException.Unknown is caught
                    // below and becomes Status.Error(Unknown("Result was null but should not be
                    // null")).
                    value = if (isActive) {
                        Status.Success(
                            result
                                ?: throw RequestException.Unknown(message = "Result was null but should not be null")
                        )
                    } else {
                        Status.Canceled()
                    }
                }
                // Cancellation is reported as a canceled status instead of an error
                catch (exception: CancellationException) {
                    // Closes again in case cancellation arrived outside the use block.
                    connection.close()
                    value = Status.Canceled()
                } catch (exception: Exception) {
                    // A RequestException is kept as is, and any other exception is wrapped in
                    // RequestException.Unknown.
                    value = Status.Error(
                        exception as? RequestException
                            ?: RequestException.Unknown(exception)
                    )
                }
            }
    }
}
