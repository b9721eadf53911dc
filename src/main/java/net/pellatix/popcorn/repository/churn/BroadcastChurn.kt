/*
 * Exposes the status of a single request for one channel's broadcast with a given program id. The
 * constructor builds the `ButterChannelCurrentBroadcastRequest` and passes it, with the
 * `OkHttpClient` and the same `_liveData`, to `PopcornButterRepository.link`, which returns the
 * `Job` kept here. Callers observe `liveData`, can poll `isLoading` and stop the work with
 * `cancel`. Nothing else in the class touches the job.
 */
package net.pellatix.popcorn.repository.churn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.repository.ButterRepository
import net.pellatix.popcorn.repository.PopcornButterRepository
import net.pellatix.popcorn.request.ButterChannelCurrentBroadcastRequest
import okhttp3.OkHttpClient

/**
 * Churn for getting the broadcast with corresponding [programId] and [channelId].
 */
class BroadcastChurn(
    baseUrl: String,
    apiKey: String,
    channelId: String,
    programId: String,
    deviceManager: IDeviceManager,
    okHttpClient: OkHttpClient,
    logger: Logger,
    _liveData: MutableLiveData<ButterRepository.Status<Broadcast>> = MutableLiveData(),
    private val job: Job = PopcornButterRepository.link(
        _liveData,
        ButterChannelCurrentBroadcastRequest(baseUrl, apiKey, channelId, programId, deviceManager, logger),
        okHttpClient
    )
) : ButterRepository.Churn<Broadcast> {

    /**
     * Read-only view of the same `MutableLiveData` object that was handed to `link`, so observers
     * see whatever is stored there.
     */
    override val liveData: LiveData<ButterRepository.Status<Broadcast>> = _liveData

    /**
     * Only cancels the job returned by `link`; `liveData` keeps its last value.
     */
    override fun cancel() {
        job.cancel()
    }

    /**
     * True only while the current value is `Status.Loading`; a live data with no value yet (null)
     * reads as false.
     */
    override val isLoading: Boolean
        get() = liveData.value is ButterRepository.Status.Loading
}
