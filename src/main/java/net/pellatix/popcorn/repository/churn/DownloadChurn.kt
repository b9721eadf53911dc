/*
 * Turns one download request into a cancellable stream of statuses. The constructor defaults
 * create an empty MutableLiveData and pass it, with a ButterDownloadRequest, to
 * ButterRepositoryImpl.link, which returns the Job kept here. Callers read statuses through
 * liveData and stop the work with cancel.
 */
package net.pellatix.popcorn.repository.churn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.download.DownloadManager
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.repository.ButterRepository.Churn
import net.pellatix.popcorn.repository.ButterRepository.Params
import net.pellatix.popcorn.repository.ButterRepository.Status
import net.pellatix.popcorn.repository.ButterRepositoryImpl
import net.pellatix.popcorn.request.ButterDownloadRequest

internal class DownloadChurn(
    baseUrl: String,
    apiKey: String,
    deviceManager: IDeviceManager,
    params: Params,
    downloadManager: DownloadManager,
    private val _liveData: MutableLiveData<Status<Player.Video>> = MutableLiveData(),
    private val job: Job = ButterRepositoryImpl.link(
        _liveData, ButterDownloadRequest(
            baseUrl, apiKey, deviceManager, params, downloadManager
        )
    )
) : Churn<Player.Video> {

    override val liveData: LiveData<Status<Player.Video>>
        get() = _liveData

    override fun cancel() {
        job.cancel()
    }

    /**
     * True only while the latest posted status is Loading, and false before any value has been
     * posted.
     */
    override val isLoading: Boolean
        get() = liveData.value is Status.Loading
}
