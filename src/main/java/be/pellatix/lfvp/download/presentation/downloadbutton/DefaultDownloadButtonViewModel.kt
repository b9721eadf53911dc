package be.pellatix.lfvp.download.presentation.downloadbutton

import net.pellatix.popcorn.helper.SingleLiveEvent
import be.pellatix.lfvp.download.LfvpDownloadRepository
import be.pellatix.lfvp.download.domain.DownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Exposes the [DownloadViewState] of a single asset, derived from the [DownloadStatus]
 * stored for that asset in the download database.
 */
internal class DefaultDownloadButtonViewModel(
        assetId: String,
        lfvpPopcornDownloadListener: LfvpDownloadRepository,
        val downloadViewStateMaker: DownloadViewStateMaker
) {

    // Output
    internal val _viewState = MutableStateFlow<DownloadViewState>(DownloadViewState.Unknown)


    // Actions triggered from outside
    private val downloadClickEvent = SingleLiveEvent<Any>()

    // Viewmodel internals
    val job = Job()


    /**
     * Observation starts as soon as the view model is built. The view state stays Unknown until
     * the first row for this asset is emitted.
     */
    init {
        /// 1. observe download status from the db
        val dataSource = lfvpPopcornDownloadListener.dataSource
        // A change to the asset's stored downloads re-runs the query. distinctUntilChanged drops
        // results equal to the previous one, so unrelated writes do not rebuild the view state.
        val downloads = dataSource.watchDownloadsByAssetId(assetId).distinctUntilChanged()

        // Collection runs on the main dispatcher under job, so cancelling job stops it.
        downloads.map { it.firstOrNull()?.downloadStatus ?: DownloadStatus.NotDownloaded }
                .onEach { _viewState.emit(downloadViewStateMaker.make(it)) }
                .launchIn(CoroutineScope(Dispatchers.Main + job))
    }
}
