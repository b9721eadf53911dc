/*
 * Exposes the status of one heartbeat request that carries a `token` and yields no data, as
 * `Status<Unit>`. The `ButterHeartbeatRequest` and `_liveData` are handed to
 * `PopcornButterRepository.link`, whose returned `Job` is what `cancel` stops. Observers follow
 * `liveData` and may poll `isLoading`.
 */
package net.pellatix.popcorn.repository.churn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.repository.ButterRepository
import net.pellatix.popcorn.repository.PopcornButterRepository
import net.pellatix.popcorn.request.ButterHeartbeatRequest
import okhttp3.OkHttpClient

/**
 * Churn for updating the heartbeat.
 */
class HeartbeatChurn(
    baseUrl: String,
    apiKey: String,
    deviceManager: IDeviceManager,
    token: String,
    okHttpClient: OkHttpClient,
    logger: Logger,
    _liveData: MutableLiveData<ButterRepository.Status<Unit>> = MutableLiveData(),
    private val job: Job = PopcornButterRepository.link(
        _liveData,
        request = ButterHeartbeatRequest(baseUrl, apiKey, deviceManager, logger, token),
        okHttpClient
    )
) : ButterRepository.Churn<Unit> {

    /**
     * The same object that was passed to `link`, exposed read-only.
     */
    override val liveData: LiveData<ButterRepository.Status<Unit>> = _liveData

    /**
     * Stops only the linked job and does not clear `liveData`.
     */
    override fun cancel() {
        job.cancel()
    }

    /**
     * Reads false when no value has been set yet.
     */
    override val isLoading: Boolean
        get() = liveData.value is ButterRepository.Status.Loading
}
