/*
 * Exposes the status of one video-config request for the asset described by `params`, sending the
 * optional `zone` along. The constructor builds a `ButterConfigRequest` and gives it, with
 * `_liveData` and the `OkHttpClient`, to `PopcornButterRepository.link`. That call yields the
 * `Job` kept here. Observers read `liveData`, check `isLoading`, and end the work through
 * `cancel`.
 */
package net.pellatix.popcorn.repository.churn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.repository.ButterRepository
import net.pellatix.popcorn.repository.PopcornButterRepository
import net.pellatix.popcorn.request.ButterConfigRequest
import okhttp3.OkHttpClient

/**
 * Churn for getting a config for the asset determined by the [params].
 */
class ConfigChurn(
    baseUrl: String,
    apiKey: String,
    deviceManager: IDeviceManager,
    params: ButterRepository.Params,
    zone: String?,
    okHttpClient: OkHttpClient,
    logger: Logger,
    _liveData: MutableLiveData<ButterRepository.Status<Player.Video>> = MutableLiveData(),
    private val job: Job = PopcornButterRepository.link(
        _liveData,
        request = ButterConfigRequest(baseUrl, apiKey, deviceManager, params, zone, logger),
        okHttpClient
    )
) : ButterRepository.Churn<Player.Video> {

    /**
     * The same object that `link` received, typed as read-only for callers.
     */
    override val liveData: LiveData<ButterRepository.Status<Player.Video>> = _liveData

    /**
     * Cancelling the job leaves the last posted status in `liveData`.
     */
    override fun cancel() {
        job.cancel()
    }

    /**
     * False both before any value is set and once the value is anything other than
     * `Status.Loading`.
     */
    override val isLoading: Boolean
        get() = liveData.value is ButterRepository.Status.Loading
}
