/*
 * Loads a video's playback configuration from the Butter repository on a background dispatcher,
 * posts it through playbackInfo, and starts a heartbeat when the returned video carries heartbeat
 * data. For channel assets, each new program then starts a broadcast fetch whose result is posted
 * to broadcast. Repository failures, and player errors passed to onException, become
 * PopcornException values that are translated, marked retryable or not, and posted to error after
 * cleanup resets the state. The two jobs, the heartbeater and currentButterParams are shared
 * mutable state, and onNewProgramStarted does nothing until a load has succeeded and recorded
 * params.
 */
package net.pellatix.popcorn

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.heartbeat.HeartBeater
import net.pellatix.popcorn.helper.SingleLiveEvent
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.Player.Video
import net.pellatix.popcorn.player.PlayerExceptionTranslator
import net.pellatix.popcorn.repository.ButterRepository
import net.pellatix.popcorn.tracking.Analytics
import net.pellatix.popcorn.tracking.Analytics.View

class DefaultButteredVideoPlayerViewViewModel(
    private val butterRepository: ButterRepository,
    private val analytics: Analytics,
    private val playerExceptionTranslator: PlayerExceptionTranslator,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PopcornVideoPlayerViewViewModel {

    /**
     * Set only while the loaded video has heartbeat data; setupHeartbeat replaces it and cleanup
     * stops and clears it.
     */
    @VisibleForTesting
    internal var heartBeater: HeartBeater? = null
    /**
     * Both job handles are kept so a newer request or cleanup can cancel the one still running.
     */
    private var fetchVideoJob: Job? = null
    private var fetchBroadcastJob: Job? = null
    /**
     * Set only after a successful config fetch and read by onNewProgramStarted to fetch broadcasts
     * for the same asset.
     */
    @VisibleForTesting
    internal var currentButterParams: ButterRepository.Params? = null

    private val _error = MutableLiveData<PopcornVideoPlayerViewViewModel.Error>()
    private val _playbackInfo = MutableLiveData<PopcornVideoPlayerViewViewModel.PlaybackInformation>()
    private val _broadcast = SingleLiveEvent<Broadcast?>()

    override val broadcast: LiveData<Broadcast?>
        get() = _broadcast

    override val error: LiveData<PopcornVideoPlayerViewViewModel.Error>
        get() = _error

    override val playbackInfo: LiveData<PopcornVideoPlayerViewViewModel.PlaybackInformation>
        get() = _playbackInfo

    override fun load(
        butterParams: ButterRepository.Params,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        configuration: PlaybackConfiguration?,
        view: View
    ) {
        // Clears any earlier error before the new load starts.
        _error.postValue(null)
        // A pending broadcast fetch belongs to the earlier load, so it is cancelled even if the
        // new load later fails.
        fetchBroadcastJob?.cancel() // Always cancel this job.
        fetchVideoJob?.cancel() // Cancel any potential running call.
        // GlobalScope is not tied to this object's lifetime, so these jobs stop only through the
        // cancel calls here and in cleanup.
        fetchVideoJob = GlobalScope.launch(ioDispatcher) {
            fetchButterConfig(
                butterParams,
                pageInformation,
                userInformation,
                configuration,
                view,
            )
        }
    }

    /**
     * cleanup posts null to error before this error is posted; LiveData keeps only the latest
     * pending postValue, so observers see the error last.
     */
    override fun onException(exception: PopcornException, view: View) {
        val error =
            PopcornVideoPlayerViewViewModel.Error(
                playerExceptionTranslator.getPlayerExceptionTranslation(exception),
                canRetry(exception),
                exception
            )
        cleanup()
        _error.postValue(error)
    }

    /**
     * Example: a Butter config failure was wrapped with the Butter body code, which is checked
     * against RETRYABLE_ERRORS here. Other Butter codes, such as the not-reachable ones, reach the
     * inner when and retry unless the code is Drm. Non-Popcorn exceptions always allow a retry.
     */
    private fun canRetry(exception: Exception): Boolean {
        val retry = when (exception) {
            is RequestException.Butter -> RequestException.RETRYABLE_ERRORS.contains(exception.code)
            is PopcornException -> {
                if (exception.owner == Owner.BUTTER && listOf(
                        Code.Network.ButterErrorForBroadcast,
                        Code.Network.ButterErrorForConfig
                    ).contains(exception.code)) {
                    RequestException.RETRYABLE_ERRORS.contains(exception.rest)
                } else {
                    when (exception.code) {
                        is Code.Drm ->
                            false
                        else ->
                            true
                    }
                }
            }
            else -> true
        }
        return retry
    }

    /**
     * Existing PopcornExceptions pass through unchanged. Otherwise the exception type and request
     * type select the code, and the third argument carries the Butter body code only for Butter
     * errors.
     */
    private fun exceptionToPlayerException(
        exception: Exception,
        butterRequestType: ButterRequestType
    ): PopcornException {
        return when (exception) {
            is PopcornException -> exception
            is RequestException.Butter -> {
                val code = when (butterRequestType) {
                    ButterRequestType.CONFIG -> Code.Network.ButterErrorForConfig
                    ButterRequestType.BROADCAST -> Code.Network.ButterErrorForBroadcast
                }
                PopcornException(Owner.BUTTER, code, exception.body.code, exception)
            }

            is RequestException.Network -> {
                val code = when (butterRequestType) {
                    ButterRequestType.CONFIG -> Code.Network.ButterNotReachableForConfig
                    ButterRequestType.BROADCAST -> Code.Network.ButterNotReachableForBroadcast
                }
                PopcornException(Owner.BUTTER, code, null, exception)
            }

            else -> {
                val code = when (butterRequestType) {
                    ButterRequestType.CONFIG -> Code.Network.ButterRequestFailedForConfig
                    ButterRequestType.BROADCAST -> Code.Network.ButterRequestFailedForBroadcast
                }
                PopcornException(Owner.BUTTER, code, null, exception)
            }
        }
    }

    /**
     * Forwards the destroy event to analytics without touching the loaded state.
     */
    override fun onPlayerDestroyed(view: View, player: Player) {
        analytics.onDestroyPlayer(view, player)
    }

    override fun onNewProgramStarted(programId: String, view: View) {
        // Returns without fetching when no config has loaded yet or the asset type is not CHANNEL.
        val butterParams = currentButterParams?.takeIf { it.assetType == ButterRepository.Params.Type.CHANNEL } ?: return
        // Only the broadcast for the most recent program is wanted, so an earlier fetch is
        // cancelled.
        fetchBroadcastJob?.cancel()
        fetchBroadcastJob = GlobalScope.launch(ioDispatcher) {
            fetchBroadcast(butterParams, programId, view)
        }
    }

    private suspend fun fetchBroadcast(butterParams: ButterRepository.Params, programId: String, view: View) {
        try {
            val broadcast = butterRepository.getBroadcast(butterParams, programId)
            _broadcast.postValue(broadcast)
        } catch (exception: Exception) {
            // A broadcast failure takes the same path as a config failure, so it also runs
            // cleanup, which clears playback info and stops the heartbeat.
            handleButterException(exception, view, ButterRequestType.BROADCAST)
        }
    }

    private suspend fun fetchButterConfig(
        butterParams: ButterRepository.Params,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        configuration: PlaybackConfiguration?,
        view: View
    ) {
        val video: Video
        try {
            video = butterRepository.getConfig(butterParams, pageInformation.zone)
        } catch (exception: Exception) {
            handleButterException(exception, view, ButterRequestType.CONFIG)
            // Returning here keeps params, playback info and heartbeat unchanged after a failed
            // fetch.
            return
        }
        // Recorded before playbackInfo is posted, so a new program reported after playback starts
        // finds the params.
        currentButterParams = butterParams
        _playbackInfo.postValue(
            PopcornVideoPlayerViewViewModel.PlaybackInformation(
                video,
                pageInformation,
                userInformation,
                configuration
            )
        )
        setupHeartbeat(video, butterParams)
    }

    private fun handleButterException(exception: Exception, view: View, butterRequestType: ButterRequestType) {
        // Jobs cancelled by load, onNewProgramStarted or cleanup end here. Returning early keeps
        // them from posting an error or running cleanup, which would wipe the state of the newer
        // request.
        if (exception is CancellationException) {
            logger.v(
                TAG,
                "An operation was cancelled, that was done intentionally and does not need to be handled as an exception."
            )
            return
        }
        val playerException = exceptionToPlayerException(exception, butterRequestType)
        // Analytics records only repository failures; errors passed to onException are not
        // reported here.
        analytics.onPlayerError(view, playerException)
        val error = PopcornVideoPlayerViewViewModel.Error(
            playerExceptionTranslator.getPlayerExceptionTranslation(playerException),
            canRetry(playerException),
            playerException
        )
        cleanup()
        _error.postValue(error)
    }

    private fun setupHeartbeat(video: Video, params: ButterRepository.Params) {
        // The previous heartbeater is stopped first, even when the new video has no heartbeat,
        // so only one runs at a time.
        heartBeater?.also(HeartBeater::stop)
        heartBeater = null
        // A heartbeater is created only when the video has heartbeat data, and it gets its
        // parameters before start.
        video.heartbeat?.let {
            heartBeater = HeartBeater(butterRepository).apply {
                setParameters(params, it)
                start()
            }
        }
    }

    /**
     * Every field is null-checked or simply reset, so cleanup can run when nothing is loaded. The
     * null posts clear observers' error and playback info.
     */
    override fun cleanup() {
        _error.postValue(null)
        _playbackInfo.postValue(null)
        fetchVideoJob?.cancel()
        fetchBroadcastJob?.cancel()
        heartBeater?.stop()
        heartBeater = null
        currentButterParams = null
    }

    /**
     * Selects which pair of network codes exceptionToPlayerException assigns to a failure.
     */
    enum class ButterRequestType { CONFIG, BROADCAST }

    companion object {
        /**
         * Log tag used when an ignored cancellation is logged.
         */
        @Deprecated("private const")
        private const val TAG = "ButteredVideoPlayerVM"
    }
}
